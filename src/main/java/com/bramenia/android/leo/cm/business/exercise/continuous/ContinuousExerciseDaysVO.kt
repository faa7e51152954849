/*
 * Holds the streak day count and whether today is done. isContentSame compares both fields, so
 * diffing and ContinuousExerciseManager can skip unchanged values.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

data class ContinuousExerciseDaysVO(
    val days: Int = 0,
    val todayDone: Boolean = false,
) : BaseData(), DiffContentItem {

    override fun isContentSame(other: Any?): Boolean {
        return if (other is ContinuousExerciseDaysVO) {
            other.todayDone == todayDone && other.days == days
        } else {
            false
        }
    }
}
