/*
 * Wraps one shared Gson instance with default settings, so any parse or serialize exception
 * becomes a null result instead of propagating.
 */
package app.virtualenv

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonUtils {

    private val gson: Gson = GsonBuilder().create()

    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> toJson(obj: T): String? {
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            null
        }
    }
}
