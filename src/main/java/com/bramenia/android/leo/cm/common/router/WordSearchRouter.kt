/*
 * Routes "/wordSearch" to the search screen in text mode and passes the content query parameter as
 * the search text.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.vallenix.android.leo.imgsearch.sdk.query.activity.SearchActivity

class WordSearchRouter : CheckmathRouterItem("/wordSearch") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            // text is null when the URI has no content parameter, and it is passed on as null.
            val text = uri.getQueryParameter("content")
            SearchActivity.start(routerContext.activity, type = "text", content = text)
            return true
        }
        return false
    }
}
