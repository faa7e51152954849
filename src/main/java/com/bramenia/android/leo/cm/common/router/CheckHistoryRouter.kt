/*
 * Routes "/checkHistory" to the query history screen from the image search module. It builds a
 * plain Intent with no extras, so query parameters on the URI are not used.
 */
package com.bramenia.android.leo.cm.common.router

import android.content.Intent
import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.vallenix.android.leo.imgsearch.sdk.history.QueryHistoryActivity

class CheckHistoryRouter : CheckmathRouterItem("/checkHistory") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            val intent = Intent(routerContext.activity, QueryHistoryActivity::class.java)
            routerContext.activity.startActivity(intent)
            return true
        }
        return false
    }
}
