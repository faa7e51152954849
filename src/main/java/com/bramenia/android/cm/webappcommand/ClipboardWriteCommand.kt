/*
 * Bridge command that copies the page's text argument through LogReporter.copyText and sends that
 * call's result back on the caller's trigger.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import share.checkmath.LogReporter
import webappcallback.callbackError
import webappcallback.callbackSuccess

class ClipboardWriteCommand : WebAppCommand {
    /**
     * 写入剪贴板
     */
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val text = args?.get("text") as? String
        // A missing, non-string or empty text skips the copy and yields error code 1, so text!!
        // below never sees null.
        if (text.isNullOrEmpty().not()) {
            webApp.callbackSuccess(
                args.getTrigger(),
                args = LogReporter.copyText(webApp.activity, text!!)
            )
        } else {
            webApp.callbackError(args.getTrigger(), errorCode = 1)
        }
    }

    override fun name(): String = "CheckMath_clipboardWrite"
}
