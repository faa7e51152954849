/*
 * Web command that answers the page by notifying it with the value getTrigger takes from the body
 * together with the current query map from getQuery.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.preloadweb

import com.bramenia.android.cm.webappcommand.WebAppCommand
import app.jsbridge.WebAppBridge
import app.webview.WebAppCallbacks

internal class SetParametersCommand(
    private val getQuery: () -> Map<String, Any?>,
) : WebAppCommand {

    override fun handle(webApp: WebAppBridge, body: Map<String, Any?>?) {
        WebAppCallbacks.notifyWebApp(webApp, getTrigger(body), getQuery())
    }

    override fun name(): String {
        return "CheckMath_SearchResult_SetParameters"
    }
}
