/*
 * Converts data passed between native code and page scripts. Incoming arguments arrive as
 * Base64-encoded JSON and are decoded into a map. Outgoing callback values are serialized to JSON,
 * Base64-encoded and wrapped in a javascript: URL that calls the named page function.
 */
package com.bramenia.android.leo.cm.basewebapp

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.bramenia.android.leo.cm.utils.MapDeserializerDoubleAsLongFix

object JsBridgeCodec {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<Map<String, Any?>>() {}.type, MapDeserializerDoubleAsLongFix())
        .create()

    /** Callers written as JsBridgeCodec.instance reach this same object. */
    val instance: JsBridgeCodec get() = this

    @Suppress("UNCHECKED_CAST")
    fun <T> getArgumentValue(map: Map<String, Any?>, arg: String?): T? {
        // Reads the first element of the "arguments" list as a map and returns its arg entry. A
        // missing key or an unexpected shape yields null, and the cast to T is unchecked.
        return ((map["arguments"] as? ArrayList<*>)?.getOrNull(0) as? Map<*, *>)?.get(arg) as? T
    }

    /** The page's callback receives [error, data]. */
    fun buildCallbackScript(callback: String?, error: Any?, data: Any?): String =
        buildCallbackScript(callback, arrayOf(error, data))

    fun buildCallbackScript(callback: String?, callbackArg: Array<out Any?>?): String {
        // A null or empty callback name yields an empty string instead of a script.
        if (callback.isNullOrEmpty()) return ""
        val str: String =
            if (callbackArg != null) Base64.encodeToString(
                gson.toJson(callbackArg).toByteArray(Charsets.UTF_8),
                Base64.DEFAULT
            ) else ""
        // Base64.DEFAULT inserts line breaks, which would split the quoted JavaScript string
        // literal, so they are stripped here.
        return "javascript:$callback('${str.replace("\n", "")}')"
    }

    fun decodeArguments(arg: String?): Map<String, Any?>? {
        val json = Base64.decode(arg, Base64.DEFAULT)
        // Parses using the same Map type the custom deserializer was registered for, so that
        // adapter handles the result.
        return gson.fromJson(String(json, Charsets.UTF_8), JsonMapTypeToken().type)
    }
}
