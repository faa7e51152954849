/*
 * Flattens the questions of every knowledge-usage exercise in a batch into one list.
 */
package com.bramenia.android.leo.cm.business.exercise.result.model

import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageExerciseVO
import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageQuestionVO
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.vgo.data.BaseData

data class KnowledgeUsageList(val exerciseBatchVO: ExerciseBatchVO) : BaseData() {

    fun getList(): List<KnowledgeUsageQuestionVO> {
        val result = mutableListOf<KnowledgeUsageQuestionVO>()
        // A null exercise list, exercises of other types and null question lists all add nothing,
        // so the result may be empty.
        exerciseBatchVO.exerciseVOList
            ?.filterIsInstance<KnowledgeUsageExerciseVO>()
            ?.forEach {
                result.addAll(it.questions ?: emptyList())
            }
        return result
    }
}
