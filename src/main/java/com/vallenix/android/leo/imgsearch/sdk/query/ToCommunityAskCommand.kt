/*
 * Bridge command that starts the community ask flow with the rank and questiontoken the page
 * sends.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import app.jsbridge.WebAppBridge
import com.bramenia.android.cm.webappcommand.WebAppCommand

/**
 * 去社区求问
 *
 */
class ToCommunityAskCommand(private val navigate: (rank: String, questionToken: String) -> Unit) : WebAppCommand {
    override fun name(): String {
        return "Query_ToCommunityAsk"
    }

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        // Missing or non-string values become empty strings, so navigate runs on every call.
        val level = args?.get("rank") as? String ?: ""
        val questiontoken = (args?.get("questiontoken") as? String) ?: ""
        navigate(level, questiontoken)
    }
}
