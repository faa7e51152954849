package com.bramenia.android.leo.cm.business.wrongbook.list.model

import com.bramenia.android.leo.cm.business.exercise.hundred.HundredTableBuilder
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableCell
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO

class HundredTableErrorBo : ExerciseErrorBo<HundredTableExerciseVO>() {

    /**
     * Rebuilt on every read, so callers that use it repeatedly should keep the result; speed
     * colours stay hidden and wrong strokes are shown, in the first 3 rows.
     */
    val cellList: List<HundredTableCell>
        get() {
            return HundredTableBuilder.buildCells(
                question?.questions,
                question?.horizontalNums,
                question?.verticalNums,
                showSpeed = false,
                showWrong = true,
                rowCount = 3
            )
        }

    /**
     * One extra column beyond the horizontal numbers; with five horizontal numbers the grid has 6
     * columns, and with no question it is 1.
     */
    val spanCount: Int
        get() = (question?.horizontalNums?.size ?: 0) + 1
}
