/*
 * Serializes a version string to JSON through a fresh Gson instance.
 */
package com.bramenia.android.common.webview

import com.google.gson.Gson

class CommonWebInterfaceInfo(
    val version: String
) {
    fun toJsonString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }
}
