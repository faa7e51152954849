/*
 * Serves CheckMath_GetBh5UserData by reading a string from WebUserRelatedDataStore preferences
 * under the caller's key and returning it through the trigger callback.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge
import webappcallback.callbackErrorIfNeeded
import webappcallback.callbackIfNeeded
import com.bramenia.android.leo.cm.common.datasource.WebUserRelatedDataStore

/**
 * 接口名: CheckMath_GetBh5UserData
 * 用于: 获取h5与用户相关的数据
 */
class GetBh5UserDataCommand : WebAppCommand, WebAppCommandMarker {

    override fun name(): String {
        return "CheckMath_GetBh5UserData"
    }

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val key = params?.get("key") as? String
        // A missing, non-string or empty key yields error code 1; a key with no stored value
        // returns null.
        if (key.isNullOrEmpty()) {
            webApp.callbackErrorIfNeeded(getTrigger(params), 1)
            return
        }

        val value = WebUserRelatedDataStore.getPrefs().getString(key, null)
        webApp.callbackIfNeeded(getTrigger(params), value)
    }
}
