/*
 * Moshi adapter that turns exercise record JSON into the matching ExerciseVO subclass and back
 * again. On reading, it scans a peeked copy of the object for its integer type field. It then
 * hands the unconsumed reader to the delegate for that type. On writing, it dispatches on the
 * record's runtime class, not on its type field. Moshi supplies the four delegate adapters as
 * parameters.
 */
package com.bramenia.android.leo.cm.business.exercise

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageExerciseVO
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseVO
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseVO
import app.json.ReflectiveMoshiAdapter

class ExerciseVOJsonAdapter : ReflectiveMoshiAdapter() {

    /**
     * Pre-encoded name set, so selectName can match the "type" key by index, which is 0 here.
     */
    @JvmField
    val typeOption = JsonReader.Options.of("type")

    @FromJson
    fun fromJson(
        reader: JsonReader,
        oralAdapter: JsonAdapter<OralExerciseVO>,
        verticalAdapter: JsonAdapter<VerticalExerciseVO>,
        knowledgeAdapter: JsonAdapter<KnowledgeUsageExerciseVO>,
        hundredAdapter: JsonAdapter<HundredTableExerciseVO>,
    ): ExerciseVO<*>? {
        // peekJson reads ahead without consuming reader, so the delegate below still sees the
        // object from its opening brace.
        val peeked = reader.peekJson()
        peeked.beginObject()
        var type = let {
            while (peeked.hasNext()) {
                when (peeked.selectName(typeOption)) {
                    // The first type key ends the scan. A non-integer value makes nextInt throw.
                    0 -> return@let peeked.nextInt()
                    else -> {
                        // Any other key is skipped together with its whole value, nested objects
                        // included.
                        peeked.skipName()
                        peeked.skipValue()
                    }
                }
            }
            // With no type key, type stays null and falls through to the throwing branch below.
            null
        }
        return when {
            // Oral and unit conversion records share the oral adapter, and hundred five and
            // hundred ten share the hundred adapter. Any unlisted code throws.
            type == ExerciseType.ORAL.type || type == ExerciseType.UNIT_CONVERSION.type -> oralAdapter.fromJson(reader)
            type == ExerciseType.VERTICAL.type -> verticalAdapter.fromJson(reader)
            type == ExerciseType.KNOWLEDGE_USAGE.type ->  knowledgeAdapter.fromJson(reader)
            type == ExerciseType.HUNDRED_FIVE.type ||
                    type == ExerciseType.HUNDRED_TEN.type-> hundredAdapter.fromJson(reader)
            else -> throw JsonParseException("unsupported ExerciseVO type = $type")
        }
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        data: ExerciseVO<*>,
        oralAdapter: JsonAdapter<OralExerciseVO>,
        verticalAdapter: JsonAdapter<VerticalExerciseVO>,
        knowledgeAdapter: JsonAdapter<KnowledgeUsageExerciseVO>,
        hundredAdapter: JsonAdapter<HundredTableExerciseVO>,
    ) {
        // A VerticalExerciseVO is written by the vertical adapter whatever its type field holds. A
        // plain ExerciseVO or any other subclass throws.
        when (data) {
            is OralExerciseVO -> oralAdapter.toJson(writer, data)
            is VerticalExerciseVO -> verticalAdapter.toJson(writer, data)
            is KnowledgeUsageExerciseVO -> knowledgeAdapter.toJson(writer, data)
            is HundredTableExerciseVO -> hundredAdapter.toJson(writer, data)
            else -> throw JsonDataException("unsupported ExerciseVO type = ${data.type}")
        }
    }

}
