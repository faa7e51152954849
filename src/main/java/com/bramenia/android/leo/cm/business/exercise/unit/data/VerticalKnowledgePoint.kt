/*
 * Describes one knowledge point by id and name, with its practice mark, score, optional cover
 * image and optional rank info.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.data

import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.hundred.home.RankInfoVO
import com.bramenia.android.vgo.data.BaseData

data class VerticalKnowledgePoint(
    val historyMark: Int, // 是否练过此知识点
    val id: Long,
    val name: String,
    val score: Int,
    val coverImage: String? = null, //覆盖图片
    val homePageExerciseRankInfoVO: RankInfoVO? = null
) : BaseData() {
    /**
     * A JVM transient field, so it is skipped when the object's fields are serialized; every
     * instance starts as VERTICAL.
     */
    @Transient
    var exerciseType: ExerciseType = ExerciseType.VERTICAL

    fun hasHistory(): Boolean {
        // Only a mark of exactly 1 counts; 0, 2 or any other value gives false.
        return historyMark == 1
    }
}
