/*
 * Hands the page's "date" string to ServerTimeHelper to sync server time, then replies success on
 * the trigger.
 */
package com.bramenia.android.cm.webappcommand

import app.webview.reportError
import app.webview.reportSuccess
import config.ServerTimeHelper
import app.jsbridge.WebAppBridge

/**
 * 同步时间
 *
 */
class SyncTimeCommand: WebAppCommand, WebAppCommandMarker {

    override fun name() = "CheckMath_SyncTime"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val date = params?.get("date") as? String
        // A missing or blank date is ignored and gets no reply.
        if (date != null && date.isNotBlank()) {
            ServerTimeHelper.getInstance().syncServerTime(date)
            webApp.reportSuccess(this.getTrigger(params), null)
        }
    }
}
