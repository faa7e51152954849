/*
 * Holds one cell of a vertical arithmetic layout: its expected content, the user's answer, a
 * status, a side text, a cell type and border flags.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import com.bramenia.android.vgo.data.BaseData

/**
 * 竖式单个单元
 */
open class VerticalGrid : BaseData() {
    companion object {
        //边界，边框
        const val BORDERLINE_NONE = 0x0000          //无
        /**
         * Each border constant is a single bit, so they combine with or; for example, RIGHT or
         * BOTTOM gives 0x0003.
         */
        const val BORDERLINE_RIGHT = 0x0001         //右
        const val BORDERLINE_BOTTOM = 0x0002        //下
        const val BORDERLINE_LEFT = 0x0004          //左
        const val BORDERLINE_TOP = 0x0008           //上

        //单元类型
        const val TYPE_NONE = 0
        const val TYPE_EMPTY = 1
        const val TYPE_CONTENT = 2
        const val TYPE_ANSWER = 3
        const val TYPE_OPERATOR = 4
    }

    //内容
    var content: String? = null

    //答案
    var userAnswer: String? = null

    //状态
    open var status: Int = 0

    //副文本
    var script: String? = null

    //内容类型
    var type: Int = 0

    //边框线
    var borderLine: Int = 0

    //作答是否正确
    fun isRight(): Boolean {
        // This is plain string equality, so two null values also count as right.
        return content == userAnswer
    }
}
