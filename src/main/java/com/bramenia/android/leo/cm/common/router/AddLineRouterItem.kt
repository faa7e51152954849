package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import browser.openUrl
import app.router2.ActivityRouterContext
import app.router2.RouterContext

class AddLineRouterItem : CheckmathRouterItem("/addLine") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            openUrl(routerContext.activity, "https://line.example/official-account")
            return true
        }
        return false
    }
}
