/*
 * Catches links whose scheme UrlRouter.isHttpScheme accepts and opens them in the simple web
 * screen, reading the display options from the link itself. The nativeTitle parameter becomes the
 * screen title and is removed from the url the page loads, while the other option parameters stay
 * in it.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.hosts.ServerUrls
import app.router2.ActivityRouterContext
import app.router2.Router
import app.router2.RouterContext
import app.router2.UrlRouter
import com.vallenix.android.leo.utils.ext.fillTemplate
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import com.vallenix.android.solarlegacy.common.util.UrlUtils

class SchemeWebRouter: Router {
    override fun matches(uri: Uri) = UrlRouter.isHttpScheme(uri.scheme)

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        // route checks matches itself, so a call with a non-web uri or a non-activity context
        // returns false even without a prior matches call.
        if (matches(uri) && routerContext is ActivityRouterContext) {
            val nativeTitle = uri.getQueryParameter("nativeTitle")
            // The title is read first, because removeParams builds the uri the page loads without
            // that parameter.
            val removeNativeTitleUri = UrlUtils.removeParams(uri, "nativeTitle")
            // Same flag rules as /openWebView: either hide flag hides the status bar, and
            // autoHideLoading defaults to true.
            val hideNavigation = uri.getBooleanQueryParameter("hideNavigation", false)
            val hideStatusBar = uri.getBooleanQueryParameter("hideStatusBar", false)
                    || uri.getBooleanQueryParameter("immerseStatusBar", false)
            val autoHideLoading = uri.getBooleanQueryParameter("autoHideLoading", true)
            CMSimpleWebActivity.start(
                routerContext.activity,
                removeNativeTitleUri.toString().fillTemplate(ServerUrls.getCommonParams()),
                nativeTitle,
                hideNavigation,
                hideStatusBar,
                autoHideLoading
            )
            return true
        }
        return false
    }
}
