/*
 * Bridge command through which the page registers for visibility changes; it forwards whatever
 * getTrigger reads from args, possibly null, to the bind callback.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import app.jsbridge.WebAppBridge
import com.bramenia.android.cm.webappcommand.WebAppCommand

/**
 * 设置可见性变化回调
 *
 */
class SetOnVisibilityChangeCommand(private val bind: (String?) -> Unit) : WebAppCommand {
    override fun name(): String {
        return "CheckMath_SearchResult_setOnVisibilityChange"
    }

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        bind(getTrigger(args))
    }
}
