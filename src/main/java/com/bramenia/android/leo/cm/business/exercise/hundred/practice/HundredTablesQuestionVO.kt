/*
 * One table question: its answer, time taken, error count, the row and column numbers it combines,
 * and its operator. Its strokes are transient, so they stay out of serialisation.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.practice

import android.graphics.PointF
import com.bramenia.android.vgo.data.BaseData

class HundredTablesQuestionVO(
    var answer: String?,
    var costTime: Long = 0,
    var errorCnt: Int? = 0,
    val horizontalNum: Int,
    val verticalNum: Int,
    val operator: Int,
    var wrongAnswer: String? = ""
) : BaseData() {
    @Transient
    var listSize: Int = 0

    /**
     * 笔画
     */
    @Transient
    var strokes: List<List<PointF>>? = null

    /**
     * 错误笔画
     */
    @Transient
    var wrongStrokes: List<List<PointF>>? = null

    /**
     * A question counts as done once any stroke exists, whatever its answer.
     */
    fun hasDone() = !strokes.isNullOrEmpty()
}
