/*
 * Describes one cell of the hundred table grid: its number, position, operators, drawn strokes,
 * background, stroke colour and divider flags. Every field is transient, so serialisation skips
 * them all.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.practice

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import com.vallenix.android.leo.commonview.data.IGridLayout
import com.bramenia.android.vgo.data.BaseData

class HundredTableCell : BaseData(), IGridLayout {

    @Transient
    var num: String? = null

    @Transient
    var columnIndex: Int = 0
    @Transient
    var rowIndex: Int = 0

    /**
     * 左上角运算符
     */
    @Transient
    var topLeftOperator: Int = 0
    /**
     * 运算符
     */
    @Transient
    var operator: Int = 0
    /**
     * 用户笔画
     */
    @Transient
    var strokeData: List<List<PointF>>? = null

    @Transient
    var background: GradientDrawable? = null

    @Transient
    var question: HundredTablesQuestionVO? = null

    @Transient
    var strokeColor: Int = Color.BLACK
    /**
     * 是否显示底部分割线
     */
    @Transient
    var bottomDivider: Boolean = true

    /**
     * 是否显示末尾分割线
     */
    @Transient
    var endDivider: Boolean = true

    /**
     * Does nothing while background is null; otherwise the drawable itself is recoloured, so every
     * view that shows this drawable changes too.
     */
    fun setBackGroundColor(color: Int) {
        background?.setColor(color)
    }

    /**
     * Each cell fills a single span of the grid.
     */
    override fun getSpanSize(): Int = 1
}
