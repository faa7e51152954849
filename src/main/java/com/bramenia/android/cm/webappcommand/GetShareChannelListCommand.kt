/*
 * Bridge command that returns the channelName of every ShareChannel constant, followed by
 * CheckMathLogger.defaultTag, as one list.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.share.ShareChannel
import webappcallback.callbackError
import webappcallback.callbackSuccess

class GetShareChannelListCommand : WebAppCommand {
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        try {
            // Order follows the enum declaration; constants named a and b give [a, b, Default].
            val shareChannelList = ShareChannel.values().map { it.channelName } + CheckMathLogger.defaultTag
            webApp.callbackSuccess(trigger = args?.let { it.getTrigger() }, args = shareChannelList)
        } catch (e: Throwable) {
            // Any throwable is reported by its message, or "unknown error" when it has none.
            webApp.callbackError(trigger = args?.let { it.getTrigger() }, errorReason = e.message ?: "unknown error")
        }
    }

    override fun name(): String = "CheckMath_getShareChannelList"
}
