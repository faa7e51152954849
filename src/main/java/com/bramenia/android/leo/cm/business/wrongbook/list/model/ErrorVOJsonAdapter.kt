/*
 * Moshi adapter that picks a concrete entry type by its errorBookType field. fromJson reads that
 * field from a peeked copy of the reader, so the real reader still sits at the start of the object
 * and the chosen adapter parses the whole object. Moshi passes the adapters for each entry type as
 * the extra parameters of fromJson and toJson. toJson casts the wildcard type away and writes
 * through the adapter for ErrorVO<BaseErrorBO>.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.model

import app.json.ReflectiveMoshiAdapter
import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ErrorVOJsonAdapter : ReflectiveMoshiAdapter() {
    /**
     * Prebuilt name table, so selectName returns 0 only when the current name is errorBookType.
     */
    @JvmField
    val options = JsonReader.Options.of("errorBookType")

    @FromJson
    fun fromJson(reader: JsonReader,
                 queryAdapter: JsonAdapter<TypeQueryErrorBO>,
                 oralAdapter: JsonAdapter<TypeOralErrorVO>,
                 verticalAdapter: JsonAdapter<TypeVerticalErrorVO>,
                 knowledgeAdapter: JsonAdapter<TypeKnowledgeErrorVO>,
                 unitAdapter: JsonAdapter<TypeUnitConversionErrorVO>,
                 hundredAdapter: JsonAdapter<TypeHundredErrorVO>,
                 frequentAdapter: JsonAdapter<TypeFrequentErrorVO>

    ): ErrorVO<out BaseErrorBO>? {
        // If no errorBookType field is found, type stays null and the when below throws.
        var type: Int?
        // 预读 errorBookType，不消耗原 reader
        reader.peekJson().apply {
            beginObject()
            type = null
            while (hasNext()) {
                if (0 == selectName(options)) {
                    type = nextInt()
                    break
                }
                // Any other field is skipped, both its name and its value, until errorBookType is
                // reached or the object ends.
                skipName()
                skipValue()
            }
        }
        // Codes 1, 9 and 10 share the query adapter, 2 and 8 share the vertical one, and 6 and 7
        // share the hundred one, while 4, 5 and 11 each use their own adapter.
        return when (type) {
            ErrorType.QUERY_ERROR.type,
            ErrorType.SEARCH_ERROR.type,
            ErrorType.TEXT_SEARCH_ERROR.type -> queryAdapter.fromJson(reader)
            ErrorType.ORAL_ERROR.type -> oralAdapter.fromJson(reader)
            ErrorType.VERTICAL_ERROR_WITH_DOT.type,
            ErrorType.VERTICAL_ERROR.type -> verticalAdapter.fromJson(reader)
            ErrorType.KNOWLEDGE_ERROR.type -> knowledgeAdapter.fromJson(reader)
            ErrorType.UNIT_CONVERSION_ERROR.type -> unitAdapter.fromJson(reader)
            ErrorType.FIVE_HUNDRED_ERROR.type,
            ErrorType.TEN_HUNDRED_ERROR.type -> hundredAdapter.fromJson(reader)
            ErrorType.FREQUENT_QUESTION.type -> frequentAdapter.fromJson(reader)
            else -> throw JsonParseException("unsupported ErrorVO errorBookType = $type")
        }
    }


    @ToJson
    fun toJson(writer: JsonWriter,
               data: ErrorVO<out BaseErrorBO>,
               adapter: JsonAdapter<ErrorVO<BaseErrorBO>>) {
        // The cast only widens the out-projected type, so that the adapter for
        // ErrorVO<BaseErrorBO> accepts the value.
        @Suppress("UNCHECKED_CAST")
        adapter.toJson(writer, data as ErrorVO<BaseErrorBO>)
    }
}
