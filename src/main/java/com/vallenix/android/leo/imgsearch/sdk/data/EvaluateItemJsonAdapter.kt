/*
 * Decodes polymorphic EvaluateItem JSON with Moshi by reading qType ahead of time, then passes the
 * whole object to the matching subclass adapter. After decoding, the raw data map becomes the
 * typed dataItem. Oral items use the map as is. The other two types re-encode it and parse it with
 * Gson into ApolloItem or LongTailVO. Writing goes straight to the supplied EvaluateItem adapter
 * with no dispatch.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import app.json.ReflectiveMoshiAdapter

class EvaluateItemJsonAdapter : ReflectiveMoshiAdapter() {

    /**
     * Precomputed name list, so selectName returns 0 when the next name is "qType".
     */
    @JvmField
    val qTypeOptions = JsonReader.Options.of("qType")

    @FromJson
    fun fromJson(
        reader: JsonReader,
        oralAdapter: JsonAdapter<LeoOralEvaluateItem>,
        apolloAdapter: JsonAdapter<ApolloEvaluateItem>,
        multipleAdapter: JsonAdapter<MultipleEvaluateItem>
    ): EvaluateItem<*>? {
        // peek ahead for the qType field without consuming the reader
        val qType = reader.peekJson().run {
            var type: Int? = null
            beginObject()
            while (hasNext()) {
                when (selectName(qTypeOptions)) {
                    0 -> {
                        type = nextInt()
                        break
                    }
                    else -> {
                        // selectName leaves an unmatched name unconsumed, so both the name and its
                        // value must be skipped.
                        skipName()
                        skipValue()
                    }
                }
            }
            type
        }
        // A missing qType leaves this null and, like any other unsupported value, ends in
        // JsonParseException.
        return when (qType) {
            EvaluateItem.TYPE_LEO_ORAL_ITEM -> {
                val item = oralAdapter.fromJson(reader) ?: return null
                item.dataItem = item.data
                item
            }
            EvaluateItem.TYPE_APOLLO_ITEM -> {
                val item = apolloAdapter.fromJson(reader) ?: return null
                // A null data map passes null to Gson, which yields null, so dataItem stays null
                // and isValid fails.
                item.dataItem = Gson().fromJson(
                    item.data?.toJsonSafe(),
                    ApolloItem::class.java
                )
                item
            }
            EvaluateItem.TYPE_MULTIPLE_ITEM -> {
                val item = multipleAdapter.fromJson(reader) ?: return null
                item.dataItem = Gson().fromJson(
                    item.data?.toJsonSafe(),
                    LongTailVO::class.java
                )
                item
            }
            else -> throw JsonParseException("unsupported EvaluateItem qType = $qType")
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, data: EvaluateItem<*>, adapter: JsonAdapter<EvaluateItem<*>>) {
        adapter.toJson(writer, data)
    }
}
