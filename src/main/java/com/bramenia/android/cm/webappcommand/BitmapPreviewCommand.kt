/*
 * Shows a bitmap sent by the web page: the base64 "bitmap" parameter is decoded, cached to get a
 * URI, and that URI is opened in the native preview route.
 */
package com.bramenia.android.cm.webappcommand

import android.net.Uri
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import app.jsbridge.WebAppBridge
import app.router2.UrlRouter

/**
 * 预览bitmap
 *
 */
class BitmapPreviewCommand: WebAppCommand {

    override fun name() = "CheckMath_BitmapPreview"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val base64Data = params?.get("bitmap") as? String
        if (base64Data != null) {
            val bitmap = decodeBase64Bitmap(base64Data)
            if (bitmap != null) {
                // Uri.encode keeps the cached URI's own separators from splitting the route's
                // query; an undecodable or uncacheable image opens nothing.
                BitmapCacheHelper.cacheBitmap(bitmap)?.let { uri ->
                    UrlRouter.open(webApp.activity, "native://checkmath/bitmapPreview?uri=${Uri.encode(uri.toString())}")
                }
            }
        }
    }
}
