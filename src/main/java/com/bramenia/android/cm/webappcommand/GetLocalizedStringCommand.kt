/*
 * Bridge command that looks up each requested key through RemoteLangHelper and returns a map from
 * key to localized text.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import webappcallback.callbackSuccess

class GetLocalizedStringCommand : WebAppCommand {
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val keys = args?.get("keys") as? List<String>
        val data = mutableMapOf<String, Any?>()
        // A missing or non-list keys argument leaves the map empty, and the page still gets a
        // success callback.
        keys?.forEach { key ->
            data[key] = RemoteLangHelper.getLocalizedText(key)
        }
        webApp.callbackSuccess(args.getTrigger(), data)
    }

    override fun name(): String = "CheckMath_getLocalizedString"
}
