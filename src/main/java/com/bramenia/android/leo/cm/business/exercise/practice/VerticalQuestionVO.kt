/*
 * Holds one vertical-arithmetic question: its rows of grid cells, content, the user's answer and
 * the grading result. isRight and isValid are derived from these fields.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import com.bramenia.android.vgo.data.BaseData

import util.StringUtils
import util.validity.ListUtils

open class VerticalQuestionVO : BaseData() {

    var id: Long = 0

    var lines: List<VerticalRow>? = null

    var content: String? = null

    var script: String? = null

    // 除数的长度
    var divisorLength: Int = 0

    var type: Int = 0

    // 判题结果 0为未提交 1为成功 -1为失败
    var status: Int = 0

    var costTime: Long = 0

    var userAnswer: String? = null

    var answers: List<String>? = null

    // 是否是越南风格
    var style: Int = STYLE_DEFAULT

    // 错误类型
    var errorState: Int = 0

    // 竖式的长度
    var length: Int = 0

    /**
     * True only when status is 1. Both 0 (not submitted) and -1 (wrong) give false.
     */
    val isRight: Boolean
        get() = status == STATUS_RIGHT

    override fun isValid(): Boolean {
        // Valid only when lines has at least one item and content passes StringUtils.isValid.
        return ListUtils.isNonEmptyValid(lines) && StringUtils.isValid(content)
    }

    /**
     * STATUS_WRONG is also compared with each grid's status in VerticalGridLayout to raise that
     * cell's elevation.
     */
    companion object {
        /**
         * 未判题
         */
        const val STATUS_NOT_DONE = 0
        /**
         * 答案正确
         */
        const val STATUS_RIGHT = 1
        /**
         * 答案错误
         */
        const val STATUS_WRONG = -1

        /**
         * 默认风格
         */
        const val STYLE_DEFAULT = 0

        /**
         * 越南风格
         */
        const val STYLE_VIETNAM = 1
    }
}
