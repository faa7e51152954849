/*
 * Bridge command that observes the on_orion_data_refresh bus channel for the activity's lifetime
 * and sends a success callback to the given trigger each time it fires.
 */
package com.bramenia.android.cm.webappcommand

import androidx.fragment.app.FragmentActivity
import app.jsbridge.WebAppBridge
import com.jeremyliao.liveeventbus.LiveEventBus
import webappcallback.callbackSuccess

class SetOnOrionDataChangeCommand : WebAppCommand {
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val trigger = args?.get("trigger") as? String
        (webApp.activity as? FragmentActivity)?.let {
            LiveEventBus.get<Any>("on_orion_data_refresh").observe(it) {
                webApp.callbackSuccess(trigger, null)
            }
        }
    }

    override fun name(): String = "CheckMath_SetOnOrionDataChange"
}
