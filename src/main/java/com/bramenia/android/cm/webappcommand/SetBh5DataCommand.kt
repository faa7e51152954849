/*
 * Serves CheckMath_SetBh5Data by storing a string in WebDataStore preferences under the caller's
 * key.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import webappcallback.callbackErrorIfNeeded
import webappcallback.callbackIfNeeded
import com.bramenia.android.leo.cm.common.datasource.WebDataStore

/**
 * 接口名: CheckMath_SetBh5Data
 * 用于: 设置h5的数据
 */
class SetBh5DataCommand : WebAppCommand, WebAppCommandMarker {

    override fun name(): String {
        return "CheckMath_SetBh5Data"
    }

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val key = params?.get("key") as? String
        val value = params?.get("value") as? String
        if (key.isNullOrEmpty()) {
            webApp.callbackErrorIfNeeded(getTrigger(params), 1)
            return
        }

        // Code 2 covers a missing or non-string value; an empty string is accepted and stored.
        if (value == null) {
            webApp.callbackErrorIfNeeded(getTrigger(params), 2)
            return
        }

        // apply writes asynchronously, so the success callback with null may be sent before the
        // write reaches disk.
        WebDataStore.getPrefs().edit().putString(key, value).apply()
        webApp.callbackIfNeeded(getTrigger(params), null)
    }
}
