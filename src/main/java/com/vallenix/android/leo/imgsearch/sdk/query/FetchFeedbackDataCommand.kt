/*
 * Reads the stored feedback for an item through the injected getter and replies to the page with a
 * callback script built by JsBridgeCodec.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import com.bramenia.android.cm.webappcommand.WebAppCommand
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import app.jsbridge.WebAppBridge

/**
 * 作用：（查询页）获取反馈结果并回调给网页
 */
class FetchFeedbackDataCommand(private val getFeedbackAction: (Int, Int?) -> Boolean?) : WebAppCommand {
    override fun handle(webApp: WebAppBridge, map: Map<String, Any?>?) {
        (map?.get("index") as? String?)?.run {
            // A missing or non-numeric index sends no callback at all, so the page gets no reply.
            toIntOrNull()?.let {
                // The trigger entry is used as the callback name of the reply script.
                val callbackName = map?.get("trigger") as? String?
                val solutionIndex = (map?.get("solutionIndex") as? String?)?.toIntOrNull()
                val scriptToCallback =
                    JsBridgeCodec.buildCallbackScript(callbackName, null, getFeedbackAction(it, solutionIndex))
                webApp.callback(scriptToCallback)
            }
        }
    }

    override fun name(): String {
        return "Query_FetchFeedbackData"
    }
}
