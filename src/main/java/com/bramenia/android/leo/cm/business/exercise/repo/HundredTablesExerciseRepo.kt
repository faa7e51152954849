/*
 * Hundred-table question source that also reports selected indexes and values, either of which may
 * contain nulls.
 */
package com.bramenia.android.leo.cm.business.exercise.repo

import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO

interface HundredTablesExerciseRepo : ExerciseRepo<HundredTablesQuestionVO> {
    fun getSelectedIndexes(): List<Int?>?
    fun getSelectedValues(): List<Int?>?
}
