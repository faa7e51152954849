/*
 * Handles the /addLine path by opening a fixed external web address from the current activity,
 * passing a ToastInvokerImpl to the opener.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.webapp.bridge.ToastInvokerImpl
import app.webapp.util.ExternalUrlOpener
import app.router2.ActivityRouterContext
import app.router2.RouterContext

class AddLineRouterItem : CheckmathRouterItem("/addLine") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        // Only an activity context can open the page; any other context returns false without
        // opening anything.
        if (routerContext is ActivityRouterContext) {
            ExternalUrlOpener.openUrl(ToastInvokerImpl(), routerContext.activity, "https://line.example/official-account")
            return true
        }
        return false
    }
}
