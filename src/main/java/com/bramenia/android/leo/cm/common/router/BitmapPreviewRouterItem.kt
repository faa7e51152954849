/*
 * Handles /bitmapPreview by showing the image whose address comes in the uri query parameter:
 * acceptsExtra checks that the parameter is present, and handle parses it and starts the preview
 * activity.
 */
package com.bramenia.android.leo.cm.common.router

import android.net.Uri
import app.router2.ActivityRouterContext
import app.router2.RouterContext
import com.bramenia.android.leo.cm.webapp.command.BitmapPreviewActivity

class BitmapPreviewRouterItem : CheckmathRouterItem("/bitmapPreview") {

    /**
     * Accepts only a non-blank uri value; if reading the query throws, as it does on a
     * non-hierarchical Uri, the value is treated as blank and the link is refused.
     */
    override fun acceptsExtra(uri: Uri): Boolean {
        return runCatching {
            uri.getQueryParameter("uri").isNullOrBlank()
        }.getOrElse { true }.not()
    }

    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        return if (routerContext is ActivityRouterContext) {
            val activity = routerContext.activity
            // The decoded parameter value is parsed again as a Uri of its own.
            val bitmapUri = Uri.parse(uri.getQueryParameter("uri"))
            BitmapPreviewActivity.start(activity, bitmapUri)
            true
        } else false
    }
}
