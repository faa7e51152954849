/*
 * Routes "/shareActivity" links to ShareWebActivity. acceptsExtra accepts a link only when it has
 * a non-empty url. handle opens the activity from an activity context with the processed url and
 * two display flags.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.hosts.ServerUrls
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.bramenia.android.leo.cm.business.share.ShareWebActivity

class ShareActivityRouterItem : CheckmathRouterItem("/shareActivity") {

    override fun acceptsExtra(uri: Uri): Boolean {
        // If reading the query throws, the url counts as missing, so the link is not accepted.
        return runCatching {
            val url = uri.getQueryParameter("url")
            url.isNullOrEmpty()
        }.getOrElse { true }.not()
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            val url = uri.getQueryParameter("url")?.let(ServerUrls::fillCommonParamsIfOwnPage)
            // Only the exact text "true" turns these flags on, so "1" or "TRUE" leave them off.
            val hideNavigation = uri.getQueryParameter("hideNavigation")
            val hideStatusBar = uri.getQueryParameter("hideStatusBar")
            ShareWebActivity.start(
                context = routerContext.activity,
                url = url!!,
                hideNavigation = hideNavigation == "true",
                hideStatusBar = hideStatusBar == "true"
            )
            return true
        }
        // Contexts without an activity return false.
        return false
    }
}
