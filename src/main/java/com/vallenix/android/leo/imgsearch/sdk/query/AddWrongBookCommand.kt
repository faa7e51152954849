/*
 * Bridges the page's wrong-book add request to a host-supplied action, passing the wrong-book key,
 * the bridge itself and an optional trigger string.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import com.bramenia.android.cm.webappcommand.WebAppCommand
import app.jsbridge.WebAppBridge

class AddWrongBookCommand(private val addWrongBookAction:  (String, WebAppBridge, String?) -> Unit) : WebAppCommand {
    override fun handle(webApp: WebAppBridge, map: Map<String, Any?>?) {
        // A missing or non-string wrongBookKey drops the call silently, and the action is not run.
        val wrongBookKey = map?.get("wrongBookKey") as? String? ?: return
        val trigger = map?.get("trigger") as? String?
        addWrongBookAction.invoke(wrongBookKey, webApp, trigger)
    }

    override fun name() = "Query_AddWrongBook"

}
