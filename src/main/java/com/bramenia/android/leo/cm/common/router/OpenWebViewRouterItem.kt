/*
 * Handles "/openWebView" links by reading a url, a title and display flags from the query string
 * and opening CMSimpleWebActivity with them. The url is passed through
 * ServerUrls.fillCommonParamsIfOwnPage first. The result is true only when the activity was
 * launched.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.hosts.ServerUrls
import app.router.BaseRouter
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity

class OpenWebViewRouterItem : BaseRouter("/openWebView"){

    override fun host2(): String {
        return "hostAny"
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        val title = uri.getQueryParameter("title")
        val webUrl = uri.getQueryParameter("url")
        // A missing or blank url, such as "url=%20", or a context without an activity returns
        // false and nothing is opened.
        if (!webUrl.isNullOrBlank() && routerContext is ActivityRouterContext) {
            val hideNavigation = uri.getBooleanQueryParameter("hideNavigation", false)
            // Either flag hides the status bar, so "immerseStatusBar=true" on its own is enough.
            val hideStatusBar = uri.getBooleanQueryParameter("hideStatusBar", false)
                    || uri.getBooleanQueryParameter("immerseStatusBar", false)
            // Loading auto-hides unless the link turns it off, unlike the other flags, which
            // default to false.
            val autoHideLoading = uri.getBooleanQueryParameter("autoHideLoading", true)
            CMSimpleWebActivity.start(
                routerContext.activity,
                ServerUrls.fillCommonParamsIfOwnPage(webUrl),
                title,
                hideNavigation,
                hideStatusBar,
                autoHideLoading
            )
            return true
        }
        return false
    }
}
