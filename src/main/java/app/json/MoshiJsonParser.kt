/*
 * Reads and writes JSON with Moshi, keeping separate reading and writing instances that are
 * rebuilt whenever an adapter is registered. Each instance comes from a private builder, and every
 * build adds KotlinJsonAdapterFactory after all custom adapters, so Moshi consults the custom ones
 * first. Registration is synchronized on the object, but reads of deserializer and serializer are
 * not. fromJson2 returns null for null input and rethrows failures as JsonException, while
 * fromJsonList and toJson5 pass a caught failure to DebugLogger.d and return null.
 */
package app.json

import logging.DebugLogger
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.bramenia.android.vgo.json.exception.JsonException
import com.zensazo.android.common.json.IJsonable
import java.lang.reflect.ParameterizedType

object MoshiJsonParser : JsonParser {
    private val DESERIALIZER_BUILDER = Moshi.Builder()
    var deserializer = DESERIALIZER_BUILDER.buildWithKotlinLast()
    private val SERIALIZER_BUILDER = Moshi.Builder()
    var serializer = SERIALIZER_BUILDER.buildWithKotlinLast()

    /** Builds with the Kotlin reflection factory after every adapter added so far. */
    private fun Moshi.Builder.buildWithKotlinLast(): Moshi =
        build().newBuilder().add(KotlinJsonAdapterFactory()).build()

    override fun <T : IJsonable> fromJson2(json: String?, clazz: Class<T>): T? {
        if (json == null) {
            return null
        }
        try {
            // nullSafe makes a JSON null literal yield null instead of failing.
            return deserializer.adapter(clazz).nullSafe().fromJson(json)
        } catch (t: Throwable) {
            throw JsonException("json=$json", t)
        }
    }

    fun <T> fromJsonList(json: String?, clazz: Class<T>): List<T>? {
        return try {
            // MutableList::class.java is java.util.List, the same raw class as List; the element
            // class is boxed so primitive classes are valid arguments.
            val listType: ParameterizedType = Types.newParameterizedType(
                MutableList::class.java,
                clazz.toWrapperClass()
            )
            deserializer.adapter<List<T>>(listType).nullSafe().fromJson(json)
        } catch (t: Throwable) {
            // The failure is wrapped in JsonException only so the log entry carries the input
            // text; nothing is thrown.
            DebugLogger.d(MoshiJsonParser::class.java, JsonException("json=$json", t))
            null
        }
    }

    /**
     * A ReflectiveMoshiAdapter is both kinds of adapter, so the same instance is registered for
     * reading and for writing, each in its own locked section.
     */
    fun addAdapter(adapter: ReflectiveMoshiAdapter) {
        addDeserializerAdapter(adapter)
        addSerializerAdapter(adapter)
    }

    fun <T : IJsonable> toJson5(obj: T?, clazz: Class<T>) = try {
        serializer.adapter(clazz).nullSafe().toJson(obj)
    } catch (t: Throwable) {
        DebugLogger.d(MoshiJsonParser::class.java, t)
        null
    }

    fun addDeserializerAdapter(adapterCustom: JsonDeserializerAdapter) = synchronized(this) {
        DeserializerAdapterAction(adapterCustom).invoke()
    }

    fun addSerializerAdapter(adapterCustom: JsonSerializerAdapter) = synchronized(this) {
        SerializerAdapterAction(adapterCustom).invoke()
    }

    private class DeserializerAdapterAction(private val adapterCustom: JsonDeserializerAdapter) :
        () -> Unit {
        override fun invoke() {
            // The parameter type admits any JsonDeserializerAdapter, but only
            // ReflectiveMoshiAdapter passes this check; anything else throws before the builder
            // changes.
            if (adapterCustom !is ReflectiveMoshiAdapter) {
                throw RuntimeException("adapter must be MoshiAdapter")
            }
            // add changes and returns the shared builder, so adapters accumulate across calls,
            // while the Kotlin factory goes only onto a temporary copy and is never duplicated.
            val builder = DESERIALIZER_BUILDER.add(adapterCustom)
            deserializer = builder.buildWithKotlinLast()
        }
    }

    private class SerializerAdapterAction(private val adapterCustom: JsonSerializerAdapter) :
        () -> Unit {
        override fun invoke() {
            if (adapterCustom !is ReflectiveMoshiAdapter) {
                throw RuntimeException("adapter must be MoshiAdapter")
            }
            val builder = SERIALIZER_BUILDER.add(adapterCustom)
            serializer = builder.buildWithKotlinLast()
        }
    }
}
