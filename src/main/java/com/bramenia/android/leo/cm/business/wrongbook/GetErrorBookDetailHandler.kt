/*
 * Answers the web page's ErrorBook_GetErrorBookDetail command by sending the data given at
 * construction back to the message's trigger, or an empty string when that data is null.
 */
package com.bramenia.android.leo.cm.business.wrongbook

import com.bramenia.android.cm.webappcommand.WebAppCommand
import app.jsbridge.WebAppBridge
import webappcallback.callbackSuccess

class GetErrorBookDetailHandler(private val data: String?) : WebAppCommand {
    override fun name(): String {
        return "ErrorBook_GetErrorBookDetail"
    }

    override fun handle(webApp: WebAppBridge, messageData: Map<String, Any?>?) {
        val trigger = messageData?.get("trigger") as? String
        webApp.callbackSuccess(trigger, data ?: "")
    }
}
