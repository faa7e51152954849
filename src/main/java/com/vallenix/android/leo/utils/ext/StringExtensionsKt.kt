/*
 * Fills URL templates with parameters, and does Base64 and URL encoding. Both template functions
 * build a parameter map and pass the single string to UrlUtils.appendParams. The encoders and the
 * decoder return an empty string on any exception.
 */
package com.vallenix.android.leo.utils.ext

import android.util.Base64
import com.vallenix.android.solarlegacy.common.util.UrlUtils
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

fun String.fillTemplate(paramsMap: Map<String, Any>): String {
    if (isBlank()) return ""
    return runCatching {
        // A blank template gives an empty string. Any failure, including a failed cast, returns
        // the template unchanged.
        UrlUtils.appendParams(listOf(this), paramsMap, null, false)[0] as String
    }.getOrDefault(this)
}

fun String.fillTemplateWith(block: MutableMap<String, Any>.() -> Unit): String {
    val paramsMap = hashMapOf<String, Any>()
    paramsMap.block()
    return fillTemplate(paramsMap)
}

fun String.base64Encode(): String {
    return Base64.encodeToString(
        this.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT
    )
}

fun String.base64Decode(): String {
    return try {
        // The decoded bytes are read as US-ASCII, not as UTF-8.
        Base64.decode(this.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
            .toString(Charset.forName("US-ASCII"))
    } catch (e: Exception) {
        ""
    }
}

fun String.urlEncode(): String {
    return try {
        URLEncoder.encode(this, StandardCharsets.UTF_8.name())
    } catch (e: Exception) {
        ""
    }
}

/** Appends the parameters that [block] puts to this URL (see [fillTemplateWith]). */
fun String.addParamsToUrl(block: MutableMap<String, Any>.() -> Unit): String = fillTemplateWith(block)
