/*
 * Bridge command that Base64-decodes the page's base64 argument, gunzips the bytes with GzipCodec,
 * re-encodes them as Base64 and answers the trigger with that text wrapped in
 * DecryptOrEncryptData.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import codec.GzipCodec
import android.util.Base64
import webappcallback.callbackError
import webappcallback.callbackSuccess

class DataDecryptCommand : WebAppCommand, WebAppCommandMarker {
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val base64 = args?.get("base64") as? String
        // A missing or non-string base64 argument sends no callback at all.
        if (base64 != null) {
            val trigger = args?.get("trigger") as? String
            try {
                val bytes = Base64.decode(base64, 0)
                val decompress = GzipCodec.decompress(bytes)
                val result2Base64 = Base64.encodeToString(decompress, 0)
                // An empty decompressed payload encodes to an empty string and is reported as -2.
                if (result2Base64.isEmpty()) {
                    webApp.callbackError(trigger, -2)
                } else {
                    val data = DecryptOrEncryptData(result2Base64)
                    webApp.callbackSuccess(trigger, data)
                }
            } catch (e: Exception) {
                // Bad Base64 or invalid gzip data lands here as -1.
                webApp.callbackError(trigger, -1)
                e.printStackTrace()
            }
        }
    }

    override fun name(): String = "CheckMath_DataDecrypt"

    companion object
}
