/*
 * Serves CheckMath_updateVipStatus by parsing a status and expiry time from strings and passing
 * them to VipManager.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.bramenia.android.leo.cm.business.vip.Vip
import com.bramenia.android.leo.cm.business.vip.VipManager

class UpdateVipStatusCommand : WebAppCommand {

    override fun name(): String {
        return "CheckMath_updateVipStatus"
    }

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        // Both fields must arrive as strings: a JSON number fails the String cast, and an
        // unparsable string throws and is caught, so either case becomes null.
        val vipStatus = try {
            (params?.get("vipStatus") as? String)?.toInt()
        } catch (e: Exception) {
            null
        }
        val expireTime = try {
            (params?.get("expiresTime") as? String)?.toLong()
        } catch (e: Exception) {
            null
        }

        if (vipStatus == null || expireTime == null) {
            // On failure the callback receives [1, ""]; on success it receives [null, ""].
            webApp.callback(JsBridgeCodec.buildCallbackScript(getTrigger(params), arrayOf(1, "")))
            return
        }

        // 不在 0、1、2 之内的状态按 0 处理
        Vip(
            if (listOf(0, 1, 2).contains(vipStatus)) vipStatus else 0,
            expireTime,
        ).let {
            // The status is clamped first, so "5" is stored as 0 while "2" stays 2.
            VipManager.updateVip(it)
        }

        webApp.callback(JsBridgeCodec.buildCallbackScript(getTrigger(params), arrayOf(null, "")))
    }
}
