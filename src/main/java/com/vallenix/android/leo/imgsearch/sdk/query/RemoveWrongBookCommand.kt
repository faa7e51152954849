/*
 * Bridge command that passes a wrong-book id and an optional trigger to the remove callback.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import app.jsbridge.WebAppBridge
import com.bramenia.android.cm.webappcommand.WebAppCommand

/**
 * 错题删除
 *
 */
class RemoveWrongBookCommand(private val remove: (id: Long, webApp: WebAppBridge, trigger: String?) -> Unit): WebAppCommand {
    override fun name(): String {
        return "Query_RemoveWrongBook"
    }

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        // Only a numeric string id such as "42" passes; a JSON number or other text gives null,
        // and nothing is removed.
        val id = (args?.get("wrongBookId") as? String)?.toLongOrNull()
        id?.also { remove(it, webApp, args?.get("trigger") as? String) }
    }
}
