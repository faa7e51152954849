/*
 * Registered under the name CheckMath_CloseWebApp. The success report goes to the trigger read
 * from the call's params and carries a null payload; only after that does the activity finish.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import app.webview.reportSuccess

/**
 * 关闭当前页面: answers the page, then finishes the activity that hosts it.
 */
class CloseWebAppCommand : WebAppCommand {

    override fun name() = "CheckMath_CloseWebApp"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        webApp.reportSuccess(getTrigger(params), null)
        webApp.activity.finish()
    }
}
