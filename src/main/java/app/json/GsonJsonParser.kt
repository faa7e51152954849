/*
 * Reads and writes JSON with Gson, holding one Gson instance for reading and another for writing;
 * both are public vars, so callers can swap either one. fromJson2 is the strict path: it returns
 * null for null input and rethrows any failure as JsonException. The list and toJson helpers
 * instead pass a caught failure to DebugLogger.d and return null.
 */
package app.json

import logging.DebugLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.bramenia.android.vgo.json.exception.JsonException
import com.zensazo.android.common.json.IJsonable

object GsonJsonParser : JsonParser {
    private val DESERIALIZER_BUILDER = GsonBuilder()
    var deserializer: Gson = DESERIALIZER_BUILDER.create()
    private val SERIALIZER_BUILDER = GsonBuilder()
    var serializer: Gson = SERIALIZER_BUILDER.create()

    override fun <T : IJsonable> fromJson2(json: String?, clazz: Class<T>): T? {
        if (json == null) {
            return null
        }
        try {
            return this.deserializer.fromJson(json, clazz)
        } catch (t: Throwable) {
            // The exception message carries the whole input text.
            throw JsonException("json=$json", t)
        }
    }

    fun <T> toJsonArray(array: Array<T>?) = try {
        serializer.toJson(array)
    } catch (t: Throwable) {
        DebugLogger.d(GsonJsonParser::class.java, t)
        null
    }

    fun <T> fromJsonList(json: String?, type: TypeToken<List<T>>) = try {
        // The TypeToken carries the full generic type, which Gson needs because List<T> loses T at
        // runtime.
        deserializer.fromJson<List<T>?>(json, type.type)
    } catch (t: Throwable) {
        DebugLogger.d(GsonJsonParser::class.java, t)
        null
    }

    fun <T> fromJsonListOf(json: String?, clazz: Class<T>) = try {
        // toWrapperClass turns a primitive class into its wrapper, so passing the primitive int
        // class builds List<Integer>, a legal generic argument.
        val st = TypeToken.getParameterized(List::class.java, clazz.toWrapperClass())
        deserializer.fromJson<List<T>?>(json, st.type)
    } catch (t: Exception) {
        DebugLogger.d(GsonJsonParser::class.java, t)
        null
    }

    fun <T> toJsonList(list: List<T>?, type: TypeToken<List<T>>) = try {
        serializer.toJson(list, type.type)
    } catch (t: Throwable) {
        DebugLogger.d(GsonJsonParser::class.java, t)
        null
    }

    fun <T> toJsonListOf(list: List<T>?, clazz: Class<T>) = try {
        val st = TypeToken.getParameterized(List::class.java, clazz.toWrapperClass())
        serializer.toJson(list, st.type)
    } catch (t: Exception) {
        DebugLogger.d(GsonJsonParser::class.java, t)
        null
    }

    fun <T : IJsonable> toJson(obj: T?) = try {
        serializer.toJson(obj)
    } catch (t: Throwable) {
        DebugLogger.d(GsonJsonParser::class.java, t)
        null
    }
}
