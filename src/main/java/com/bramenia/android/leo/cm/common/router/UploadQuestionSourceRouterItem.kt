/*
 * Handles /uploadQuestionSource by starting the upload screen with an explicit intent that carries
 * the from value of the link.
 */
package com.bramenia.android.leo.cm.common.router

import android.content.Intent
import android.net.Uri
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.bramenia.android.leo.cm.feedback.UploadQuestionSourceActivity

class UploadQuestionSourceRouterItem : CheckmathRouterItem("/uploadQuestionSource") {

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        // Read before the context check; a missing from becomes an empty string, so the extra is
        // always set.
        val from = uri.getQueryParameter("from") ?: ""
        if (routerContext is ActivityRouterContext) {
            val activity = routerContext.activity
            // The extra uses the key from, the same name as the query parameter.
            val intent = Intent(routerContext.activity, UploadQuestionSourceActivity::class.java)
            intent.putExtra("from", from)
            activity.startActivity(intent)
            return true
        }
        return false

    }
}
