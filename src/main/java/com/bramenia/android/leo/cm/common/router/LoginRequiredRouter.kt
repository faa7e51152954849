/*
 * Puts a wrapped router behind sign-in. Logged-in users are routed at once; others go through the
 * login flow and are routed from its callback. Matching and scheme come straight from the wrapped
 * router, so wrapping does not change which links are claimed.
 */
package com.bramenia.android.leo.cm.common.router

import android.content.Context
import android.net.Uri
import app.router.DelegatingRouter
import app.router.SchemeHostRouter
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.utils.LeoUserUtil

internal class LoginRequiredRouter(
    realRouter: SchemeHostRouter
) : DelegatingRouter(realRouter) {

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        if (LeoUserUtil.isLogin()) {
            return realRouter.route(routerContext, uri)
        }
        // The context has to be an ActivityRouterContext here, because the login flow starts from
        // its activity; the route is retried inside onAlreadyLoggedIn.
        CmLoginManager.LoginBuilder((routerContext as ActivityRouterContext).activity)
            .setCallback(object : LoginCallback {
                override fun onAlreadyLoggedIn(context: Context?) {
                    realRouter.route(routerContext, uri)
                }
            })
            .start()
        // Returns true before the wrapped router has run, and the result it gives once the
        // callback fires is dropped.
        return true
    }

    override fun matches(uri: Uri): Boolean {
        return realRouter.matches(uri)
    }

    override fun scheme(): String {
        return realRouter.scheme()
    }
}
