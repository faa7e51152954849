/*
 * Forwards the page's wrong-book data request to a host action, which receives the key, the bridge
 * and the trigger string.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import com.bramenia.android.cm.webappcommand.WebAppCommand
import app.jsbridge.WebAppBridge

class FetchWrongBookDataCommand(private val fetchWrongBookAction: (String, WebAppBridge, String?) -> Unit) : WebAppCommand {
    override fun handle(webApp: WebAppBridge, map: Map<String, Any?>?) {
        // Calls without a string wrongBookKey are ignored, while a missing trigger is passed on as
        // null.
        val wrongBookKey = map?.get("wrongBookKey") as? String? ?: return
        fetchWrongBookAction.invoke(wrongBookKey, webApp, map?.get("trigger") as? String?)
    }

    override fun name(): String {
        return "Query_FetchWrongBookData"
    }
}
