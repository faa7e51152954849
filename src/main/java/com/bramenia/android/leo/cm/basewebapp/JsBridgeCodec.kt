package com.bramenia.android.leo.cm.basewebapp

import android.util.Base64
import app.json.GsonJsonParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.bramenia.android.leo.cm.utils.MapDeserializerDoubleAsLongFix

object JsBridgeCodec {
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<Map<String, Any?>>() {}.type, MapDeserializerDoubleAsLongFix())
        .create()

    fun getArgumentValue(map: Map<String, Any?>, arg: String?): Any? {
        // Reads arg from the first element of the "arguments" list; any missing or mistyped level
        // gives null.
        return ((map["arguments"] as? ArrayList<*>)?.getOrNull(0) as? Map<*, *>)?.get(arg)
    }

    fun buildCallbackScript(callback: String?, callbackArg: Array<Any>?): String {
        // An empty callback yields an empty script; null callbackArg still calls the callback with
        // an empty string.
        if (callback.isNullOrEmpty()) return ""
        val str: String =
            if (callbackArg != null) Base64.encodeToString(
                GsonJsonParser.toJsonArray(callbackArg)?.toByteArray(Charsets.UTF_8),
                Base64.DEFAULT
            ) else ""
        // Base64.DEFAULT wraps lines, and the newlines are removed so the argument stays one
        // JavaScript string literal.
        return "javascript:$callback('${str.replace("\n", "")}')"
    }

    fun decodeArguments(arg: String?): Map<String, Any?>? {
        val json = Base64.decode(arg, Base64.DEFAULT)
        // The registered map adapter applies only to the exact Map<String, Any?> type that
        // JsonMapTypeToken produces.
        return gson.fromJson(String(json, Charsets.UTF_8), JsonMapTypeToken().type)
    }
}
