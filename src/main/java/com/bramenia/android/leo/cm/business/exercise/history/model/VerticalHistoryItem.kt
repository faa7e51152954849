/*
 * Describes one completed history entry and its metrics.
 */
package com.bramenia.android.leo.cm.business.exercise.history.model

import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.vgo.data.BaseData

data class VerticalHistoryItem(
    /** 完成时间。 */
    val completionTime: Long,
    /** 类型。 */
    val type: Int,
    /** id */
    val id: Long,
    /** 指标数据。 */
    val data: ColumnHistoryVO,
) : BaseData() {
    /**
     * Marked transient, so serializers that skip transient fields leave it out; it stays VERTICAL
     * until assigned.
     */
    @Transient
    var exerciseType: ExerciseType = ExerciseType.VERTICAL
}
