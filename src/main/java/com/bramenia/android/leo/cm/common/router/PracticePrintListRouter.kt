/*
 * Routes "/practicePrintList" to the print list screen through PrintListActivity.launch. It
 * ignores query parameters and returns false when the router context is not activity-based.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.print.list.PrintListActivity

class PracticePrintListRouter : CheckmathRouterItem("/practicePrintList") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            PrintListActivity.launch(routerContext.activity)
            return true
        }
        return false
    }
}
