/*
 * Bridge command that lets the page overwrite a value already stored in a named store opened
 * through openMmkvStore. handle checks key, value and store in turn, then saveToPreferences picks
 * a typed setter from the key's suffix.
 */
package com.bramenia.android.cm.webappcommand

import android.content.SharedPreferences
import app.jsbridge.WebAppBridge
import webappcallback.callbackError
import webappcallback.callbackSuccess

class SetNativeDataCommand : WebAppCommand, WebAppCommandMarker {
    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        try {
            val key = args?.get("key") as? String
            val storeValue = args?.get("value") as? String
            var storeName = args?.get("storeName") as? String
            // Checks run in order, so the first problem decides the code: 1 for a missing or empty
            // key, 2 for a missing value, 3 for no store name or an unopenable store.
            if (key.isNullOrEmpty()) {
                webApp.callbackError(args?.get("trigger") as? String, 1)
                return
            }
            if (storeValue == null) {
                webApp.callbackError(args?.get("trigger") as? String, 2)
                return
            }

            val dataStore =
                storeName?.openMmkvStore(webApp.activity.application)
            if (storeName == null || dataStore == null) {
                webApp.callbackError(args?.get("trigger") as? String, 3)
                return
            }
            // false comes both from an absent key and from a value that fails to parse, and either
            // way the page sees 999.
            val success = saveToPreferences(dataStore, key, storeValue)
            if (!success) {
                webApp.callbackError(args?.get("trigger") as? String, 999)
                return
            }

            webApp.callbackSuccess(args?.get("trigger") as? String, null)

        } catch (e: Exception) {
            webApp.callbackError(args?.get("trigger") as? String, 999)
        }

    }

    override fun name(): String = "CheckMath_SetNativeData"


    /**
     * Overwrites an existing [key]; the value type comes from the part of the key after the last '@'.
     */
    fun saveToPreferences(
        dataStore: SharedPreferences,
        key: String,
        data: String
    ): Boolean {
        try {
            // Only keys already present are written; a new key is refused rather than created.
            if (dataStore.contains(key)) {
                // The type is the text after the last '@': "count@Int" goes through putInt, while
                // a key without '@' is compared whole and normally falls to putString.
                when (key.split('@').last()) {
                    Int::class.simpleName -> {
                        // Text such as "1.5" makes toInt throw, which the catch below turns into
                        // false.
                        dataStore.edit().putInt(key, data.toInt())
                            .apply()
                    }
                    Long::class.simpleName -> {
                        dataStore.edit().putLong(key, data.toLong())
                            .apply()
                    }
                    Float::class.simpleName -> {
                        dataStore.edit().putFloat(key, data.toFloat())
                            .apply()
                    }
                    Boolean::class.simpleName -> {
                        // Only "true", in any letter case, stores true; any other text quietly
                        // stores false.
                        dataStore.edit().putBoolean(key, data.toBoolean())
                            .apply()
                    }
                    else -> {
                        dataStore.edit().putString(key, data).apply()
                    }
                }
                return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
