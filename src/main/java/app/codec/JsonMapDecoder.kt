/*
 * Turns Base64-encoded JSON text into a string-keyed map. The decoded bytes become a string in the
 * platform charset, and one shared Gson instance parses it using a custom deserializer registered
 * for that map type.
 */
package app.codec

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.bramenia.android.leo.cm.utils.MapDeserializerDoubleAsLongFix

abstract class JsonMapDecoder {

    private val gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<Map<String, Any>>() {}.type, MapDeserializerDoubleAsLongFix())
        .create()

    fun decodeToMap(arg: String): Map<String, Any>? {
        return gson.fromJson(String(Base64.decode(arg, Base64.DEFAULT)), object : TypeToken<Map<String, Any>>() {}.type)
    }

}
