/*
 * Handles /smartCalculator by opening the editor page in the simple web screen and forwarding the
 * latex query parameter onto its url.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity

class SmartCalculatorRouterItem : CheckmathRouterItem("/smartCalculator") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            // latex is always put on the editor url, as an empty string when the link has none, so
            // the page gets the key either way.
            val url = CheckMathWebUrls.editorUrl.addParamsToUrl {
                val latex = uri.getQueryParameter("latex")
                put("latex", latex ?: "")
            }
            // Only the url is passed, so the screen's other options keep whatever defaults start
            // declares.
            CMSimpleWebActivity.start(routerContext.activity, url)
            return true
        }
        return false
    }
}
