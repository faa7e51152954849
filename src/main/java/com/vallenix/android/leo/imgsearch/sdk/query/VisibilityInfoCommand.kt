/*
 * Bridge command that answers the page's visibility query: it calls getInfo for a fresh map and
 * sends it back through WebAppCallbacks, using the trigger read from args.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import app.jsbridge.WebAppBridge
import app.webview.WebAppCallbacks
import com.bramenia.android.cm.webappcommand.WebAppCommand

/**
 * 获取可见性信息
 *
 */
class VisibilityInfoCommand(private val getInfo: () -> Map<String, Any?>) : WebAppCommand {
    override fun name(): String {
        return "CheckMath_SearchResult_getVisibilityInfo"
    }

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        WebAppCallbacks.invokeCallback(webApp, getTrigger(args), getInfo())
    }
}
