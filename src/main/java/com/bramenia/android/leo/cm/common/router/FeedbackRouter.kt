/*
 * Routes "/feedback" to the feedback screen and passes it an integer fromType.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.feedback.FeedbackActivity

class FeedbackRouter : CheckmathRouterItem("/feedback") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            // A missing or non-integer fromType, such as fromType=x, falls back to 0 instead of
            // failing, while fromType=3 is passed as 3.
            val fromType = uri.getQueryParameter("fromType")?.toIntOrNull() ?: 0
            FeedbackActivity.start(routerContext.activity, fromType)
            return true
        }
        return false
    }
}
