/*
 * Routes "/wrongBook" to WrongBookActivity and forwards the origin query parameter, or an empty
 * string when it is absent. handle returns false outside an activity context.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity

class WrongBookRouter: CheckmathRouterItem("/wrongBook") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            val origin = uri.getQueryParameter("origin") ?: ""
            WrongBookActivity.start(routerContext.activity, origin)
            return true
        }
        return false
    }
}
