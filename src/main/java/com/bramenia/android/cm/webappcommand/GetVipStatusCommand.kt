/*
 * Bridge command that reads the current VIP state from VipManager and answers the page with isVip,
 * vipStatus, expiresTime and trial eligibility.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.vip.isVip

class GetVipStatusCommand : WebAppCommand {
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val vipStatus = VipManager.vip
        // The callback script is built directly rather than through callbackSuccess; the array is
        // passed as the callback's arguments, null first and then the status map.
        webApp.callback(
            JsBridgeCodec.buildCallbackScript(
                args?.get("trigger") as? String,
                arrayOf(null, mapOf(
                    "isVip" to vipStatus.isVip(),
                    "vipStatus" to vipStatus.vipStatus,
                    "expiresTime" to vipStatus.expiresTime,
                    "hasFreeTrial" to VipManager.isTrialEligible()
                ))
            )
        )
    }

    override fun name(): String = "CheckMath_getVipStatus"
}
