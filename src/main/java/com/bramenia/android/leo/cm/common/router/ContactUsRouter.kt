/*
 * Routes "/contactUs" to the simple web page screen, loaded with the contact URL from
 * CheckMathWebUrls. The URI's query parameters play no part, and handle returns false outside an
 * activity context.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity

class ContactUsRouter: CheckmathRouterItem("/contactUs") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            CMSimpleWebActivity.start(
                context = routerContext.activity,
                url = CheckMathWebUrls.contactUsUrl
            )
            return true
        }
        return false
    }
}
