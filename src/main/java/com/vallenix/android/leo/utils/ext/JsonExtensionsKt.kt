/*
 * Serializes any object to JSON with a new Gson instance, and returns an empty string if it
 * throws.
 */
package com.vallenix.android.leo.utils.ext

import com.google.gson.Gson

fun toJson3(data: Any): String {
    return try {
        Gson().toJson(data)
    } catch (e: Exception) {
        ""
    }
}
