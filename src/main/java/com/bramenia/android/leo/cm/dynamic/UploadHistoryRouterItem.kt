/*
 * Opens the feedback module's upload history activity for /dynamic/uploadHistory, but only when
 * routing from an activity context.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import router.ActivityRouterContext
import router.RouterContext

class UploadHistoryRouterItem : RouterItem("/dynamic/uploadHistory") {

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        // Any other context type returns true without opening a screen.
        if (routerContext !is ActivityRouterContext) {
            return true
        }
        routerContext.routeToModule("feedback", {
            it.startActivity(Intent().setClassName(it.packageName, "com.bramenia.android.leo.cm.feedback.UploadHistoryActivity"))
        })
        return true
    }
}
