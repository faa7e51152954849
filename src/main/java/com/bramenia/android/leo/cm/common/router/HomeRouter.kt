/*
 * Routes "/home" to the home screen on a chosen tab and can chain a second route after it.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import app.router2.UrlRouter
import com.vallenix.android.leo.utils.ext.base64Decode
import com.bramenia.android.leo.cm.business.home.HomeActivity

class HomeRouter : CheckmathRouterItem("/home") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            val tabName = uri.getQueryParameter("tabName") ?: ""
            HomeActivity.launch(routerContext.activity, tabName)
            val gotoTarget = uri.getQueryParameter("redirectUrl")
            // redirectUrl holds a Base64-encoded URL, and a missing parameter is replaced by an
            // empty string before decoding. The decoded URL is dispatched through UrlRouter only
            // when it is non-empty and canHandle accepts it, and only after HomeActivity has been
            // launched.
            val gotoUrl = (gotoTarget ?: "").base64Decode()
            if (gotoUrl.isNotEmpty() && UrlRouter.canHandle(gotoUrl)) {
                UrlRouter.dispatch(routerContext, gotoUrl)
            }
            return true
        }
        return false
    }
}
