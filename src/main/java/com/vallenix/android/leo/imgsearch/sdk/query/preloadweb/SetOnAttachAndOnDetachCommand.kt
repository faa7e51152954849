/*
 * Web command that passes the value getTrigger takes from the message body to a callback, which
 * the controller uses to store the md5 and show.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.preloadweb

import com.bramenia.android.cm.webappcommand.WebAppCommand
import app.jsbridge.WebAppBridge

internal class SetOnAttachAndOnDetachCommand(
    private val excu: (contentMd5: String?) -> Unit,
) : WebAppCommand {

    override fun handle(webApp: WebAppBridge, body: Map<String, Any?>?) {
        excu(getTrigger(body))
    }

    override fun name(): String {
        return "CheckMath_SearchResult_SetOnAttachAndOnDetach"
    }
}
