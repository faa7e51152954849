/*
 * Extracts the "message" field from a Retrofit HTTP error body. It returns defaultMsg when that
 * field is blank or absent, or when any step throws.
 */
package com.vallenix.android.leo.utils

import java.nio.charset.Charset
import kotlin.text.isNullOrBlank
import org.json.JSONObject
import retrofit2.HttpException

fun HttpException?.getErrorMessage(defaultMsg: String): String {
    return try {
        var source = this?.response()?.errorBody()?.source()
        source?.request(java.lang.Long.MAX_VALUE)
        // Reads from a clone, so the body's own buffer stays unconsumed.
        val bodyString = source?.buffer()?.clone()?.readString(Charset.forName("UTF-8"))
        val json = JSONObject(bodyString)
        val msg = json.optString("message")

        if (msg.isNullOrBlank()) defaultMsg
        else msg
    } catch (e: Throwable) {
        e.printStackTrace()
        defaultMsg
    }
}
