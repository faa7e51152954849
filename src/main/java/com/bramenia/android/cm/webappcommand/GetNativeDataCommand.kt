/*
 * Serves CheckMath_GetNativeData by reading one value from a named MMKV store and returning it as
 * a string. handle checks the key, opens the store only if its file already exists, then readValue
 * picks a typed getter from the key's suffix. Error codes: 1 for a bad key, 3 for an absent store,
 * 999 for any exception.
 */
package com.bramenia.android.cm.webappcommand

import android.content.SharedPreferences
import app.jsbridge.WebAppBridge
import webappcallback.callbackErrorIfNeeded
import webappcallback.callbackIfNeeded

/**
 * 接口名: CheckMath_GetNativeData
 * 用于: 获取native的value数据
 */
class GetNativeDataCommand : WebAppCommand, WebAppCommandMarker {

    override fun name(): String {
        return "CheckMath_GetNativeData"
    }

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        try {
            val key = params?.get("key") as? String
            val storeName = params?.get("storeName") as? String

            if (key.isNullOrEmpty()) {
                webApp.callbackErrorIfNeeded(getTrigger(params), 1)
                return
            }

            // openMmkvStore returns null when no file of that name exists, so a missing store
            // gives code 3 rather than creating a new one.
            val store = storeName?.openMmkvStore(webApp.activity.application)
            if (storeName == null || store == null) {
                webApp.callbackErrorIfNeeded(getTrigger(params), 3)
                return
            }

            val value = readValue(key, store)
            webApp.callbackIfNeeded(getTrigger(params), value)
        } catch (e: Exception) {
            webApp.callbackErrorIfNeeded(getTrigger(params), 999)
        }
    }

    /**
     * key 中最后一个 '@' 之后的部分为类型名（如 Int、Long），按该类型读取，否则按字符串读取
     */
    fun readValue(key: String, store: SharedPreferences): String? {
        // A missing key returns null instead of the typed getter's default, so the page can tell
        // "absent" from 0 or false.
        if (store.contains(key).not()) {
            return null
        }
        // For "count@Int" the last segment is "Int", so getInt is used and "5" comes back. A key
        // with no '@' uses the whole key, so a key named just "Long" also reads as a Long.
        val type = key.split('@').last()
        return when (type) {
            Int::class.simpleName -> store.getInt(key, 0).toString()
            Long::class.simpleName -> store.getLong(key, 0).toString()
            Float::class.simpleName -> store.getFloat(key, 0f).toString()
            Boolean::class.simpleName -> store.getBoolean(key, false).toString()
            else -> store.getString(key, "")
        }
    }
}
