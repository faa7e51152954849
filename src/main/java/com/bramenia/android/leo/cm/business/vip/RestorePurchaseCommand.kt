/*
 * Web-app command named Vip_restorePurchase; handle does no work itself and hands the bridge and
 * possibly null params to the exec lambda given at construction.
 */
package com.bramenia.android.leo.cm.business.vip

import com.bramenia.android.cm.webappcommand.WebAppCommand
import app.jsbridge.WebAppBridge

class RestorePurchaseCommand(
    private val exec : (webApp: WebAppBridge, params: Map<String, Any?>?) -> Unit
) : WebAppCommand {
    override fun name(): String {
        return "Vip_restorePurchase"
    }

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        exec.invoke(webApp, params)
    }

}
