package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.utils.ClipboardUtils
import webappcallback.callbackError
import webappcallback.callbackSuccess

class ClipboardWriteCommand : WebAppCommand {
    /**
     * 写入剪贴板
     */
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val text = args?.get("text") as? String
        if (text.isNullOrEmpty().not()) {
            webApp.callbackSuccess(
                args.getTrigger(),
                args = ClipboardUtils.copy(text!!)
            )
        } else {
            webApp.callbackError(args.getTrigger(), errorCode = 1)
        }
    }

    override fun name(): String = "CheckMath_clipboardWrite"
}
