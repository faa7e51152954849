/*
 * Serves CheckMath_GetOrionData by fetching Orion content as JSON text for a key and returning it
 * parsed.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import webappcallback.callbackErrorIfNeeded
import webappcallback.callbackIfNeeded
import com.vallenix.android.cm.orion.OrionHelper
import com.google.gson.Gson

class GetOrionDataCommand : WebAppCommand {
    override fun name(): String {

        return "CheckMath_GetOrionData"
    }

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        // A missing key becomes an empty string and is still looked up.
        val key = params?.get("key") as? String ?: ""

        val contentStr = OrionHelper.getOrionContent(key)
        val trigger = getTrigger(params)
        if (contentStr == null) {
            webApp.callbackErrorIfNeeded(trigger, 1)
        } else {
            // Parsed into a generic structure, so the callback receives an object, not a JSON
            // string.
            val content = Gson().fromJson(contentStr, Any::class.java)
            webApp.callbackIfNeeded(trigger, content)
        }
    }
}
