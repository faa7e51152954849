/*
 * Bridge command named Search_FetchResult that hands the page's bridge and raw arguments unchanged
 * to the exec callback supplied by its owner.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import app.jsbridge.WebAppBridge
import com.bramenia.android.cm.webappcommand.WebAppCommand

/**
 * 获取结果
 *
 */
class FetchResultCommand(private val exec: (webApp: WebAppBridge, args: Map<String, Any?>?) -> Unit) : WebAppCommand {
    override fun name(): String {
        return "Search_FetchResult"
    }


    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
       exec(webApp, args)
    }
}
