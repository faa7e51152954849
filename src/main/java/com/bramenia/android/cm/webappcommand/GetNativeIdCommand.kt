/*
 * Bridge command that answers the page with the current user id and the stored device id in one
 * success map under keys userId and deviceId.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import webappcallback.callbackSuccess

class GetNativeIdCommand : WebAppCommand {
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        // toString turns a null userId into the text "null" rather than an absent value.
        val userObtained = CMUserDelegate.userId.toString()
        val deviceId = CheckMathDataStore.deviceId
        webApp.callbackSuccess(
            args.getTrigger(),
            args = mapOf(
                "userId" to userObtained,
                "deviceId" to deviceId
            )
        )
    }

    override fun name(): String = "CheckMath_getNativeId"
}
