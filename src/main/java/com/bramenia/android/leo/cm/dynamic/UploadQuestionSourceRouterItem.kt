/*
 * Opens the feedback module's upload question source activity from an activity context, forwarding
 * the uri's from parameter as an extra.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import router.ActivityRouterContext
import router.RouterContext

class UploadQuestionSourceRouterItem : RouterItem("/dynamic/uploadQuestionSource") {

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        // A missing parameter becomes an empty string, so the forwarded extra is never null.
        val from = uri.getQueryParameter("from") ?: ""
        if (routerContext !is ActivityRouterContext) {
            return true
        }
        routerContext.routeToModule("feedback", {
            val intent = Intent().setClassName(it.packageName, "com.bramenia.android.leo.cm.feedback.UploadQuestionSourceActivity")
            intent.putExtra("from", from)
            it.startActivity(intent)
        })
        return true
    }
}
