/*
 * Holds one oral question: its content, accepted answers and the user's answer. Assigning
 * userAnswer recomputes status, which isRight and the capture item's result marks read.
 */
package com.bramenia.android.leo.cm.business.exercise.oral

import com.vallenix.android.leo.imgsearch.sdk.ui.FormulaTextFormatter
import com.bramenia.android.vgo.data.BaseData
import util.StringUtils

class OralQuestionVO : BaseData() {
    companion object {
        const val ANSWER_SHAPE_SQUARE = 1
        const val ANSWER_SHAPE_CIRCLE = 2
        const val ERROR_STATE_RIGHT = 0
        const val ERROR_STATE_WAS_WRONG = 1
    }

    var id: Int = 0
    var content: String? = null
    var script: String? = null
    var wrongScript: String? = null
    var answers: List<String>? = null

    /**
     * The setter keeps status in step; changing answers afterwards does not recompute it.
     */
    var userAnswer: String? = null
        set(value) {
            field = value
            updateState();
        }
    /**
     * Marked transient on the JVM, so serializers that honour the modifier skip it and it falls
     * back to square.
     */
    @Transient
    var answerShape: Int = ANSWER_SHAPE_SQUARE
    var costTime: Long = 0
    var status = 0
    var errorState: Int = ERROR_STATE_RIGHT

    /**
     * Exact string match against answers: with answers ["7"], "7" gives 1, "07" gives -1, and null
     * or "" gives 0.
     */
    private fun updateState() {
        status = if (StringUtils.isEmpty(userAnswer)) {
            0
        } else if (answers?.contains(userAnswer) == true) {
            1
        } else {
            -1
        }
    }

    /**
     * Null or empty content yields "", which render treats as blank and skips.
     */
    val renderContent: String?
        get() = if (content.isNullOrEmpty()) "" else FormulaTextFormatter.formatFormula(content!!)

    fun isRight(): Boolean {
        return status == 1
    }

    override fun isValid(): Boolean {
        return StringUtils.isNotEmpty(content)
    }
}
