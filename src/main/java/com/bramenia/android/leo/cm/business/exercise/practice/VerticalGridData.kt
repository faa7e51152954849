/*
 * Extends VerticalGrid with answer state for display and checking, and copies every field of a
 * given grid when it is constructed. Once the cell is judged RIGHT or WRONG, the status property
 * reports that state; otherwise it reports the stored value.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import kotlin.jvm.Transient

/**
 * 竖式单个单元
 */
class VerticalGridData @JvmOverloads constructor(grid: VerticalGrid = VerticalGrid()) :
    VerticalGrid() {
    companion object {
        //状态 未填写
        const val BLANK = 0

        //状态 正确
        const val RIGHT = 1

        //状态 错误
        const val WRONG = -1

        //状态 答案待校验
        const val WAIT = 3

        //状态 跳到下一个格子填空
        const val JUMP_BLANK = 4

        //状态 正文内容
        const val BODY = 5

    }

    //作答过则返回作答状态，否则返回自身保存的状态
    @Transient
    override var status: Int = 0
        get() {
            // For example, a stored status of 3 reads as -1 when state is WRONG, and reads as 3
            // when state is BLANK.
            return if (isAnswered()) {
                state
            } else {
                field
            }
        }
        set(value) {
            field = value
        }

    /**
     * The copy runs after status's initializer but before the properties declared below it, so
     * state still starts as BODY.
     */
    init {
        content = grid.content
        userAnswer = grid.userAnswer
        status = grid.status
        script = grid.script
        type = grid.type
        borderLine = grid.borderLine
    }

    //是否显示点
    @Transient
    var needShowDot: Boolean = false

    //期望答案，只取第一个
    var answers: List<String>? = null

    var text: String? = null

    fun updateAnswer(answer: String?) {
        // Null or blank input leaves the previous answers in place instead of clearing them.
        if (!answer.isNullOrBlank()){
            answers = listOf(answer!!)
        }
    }

    fun answer(): String {
        // Falls back to an empty string when there are no answers.
        return answers?.getOrNull(0) ?: ""
    }

    //作答状态
    var state: Int = BODY

    //下划线
    var line: Int = 0

    //运算符
    var operator: String = ""

    private fun isAnswered(): Boolean {
        return state == RIGHT || state == WRONG
    }

    fun hasBorderLineInDirection(direction: Int): Boolean {
        // Bitmask test against the BORDERLINE_ flags: a borderLine of 0x0003 with
        // BORDERLINE_BOTTOM gives 2, so true; with BORDERLINE_LEFT it gives 0, so false.
        return (borderLine and direction) > 0
    }

    fun hasLineInDirection(direction: Int): Boolean {
        return (line and direction) > 0
    }


}
