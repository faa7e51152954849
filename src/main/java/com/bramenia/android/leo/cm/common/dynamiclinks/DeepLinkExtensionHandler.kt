/*
 * Reads an "extension" query parameter from an incoming link, Base64-decodes it into a JSON object
 * and passes that object to DynamicLinkDispatcher.
 */
package com.bramenia.android.leo.cm.common.dynamiclinks

import android.net.Uri
import app.deeplink.DynamicLinkDispatcher
import com.vallenix.android.leo.utils.ext.base64Decode
import org.json.JSONObject

object DeepLinkExtensionHandler {
    fun handleExtensionUri(uri: Uri?) {
        if (uri != null) {
            try {
                // A missing parameter becomes an empty string rather than null, and any failure
                // while decoding or parsing lands in the catch below, which only prints the stack
                // trace, so nothing is dispatched.
                val extension = uri.getQueryParameter("extension").orEmpty()
                val decoded = extension.base64Decode()
                val json = JSONObject(decoded)
                trackExtensionEvent(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun trackExtensionEvent(json: JSONObject) {
        DynamicLinkDispatcher.dispatch(json)
    }
}
