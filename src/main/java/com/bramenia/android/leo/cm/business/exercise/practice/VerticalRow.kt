/*
 * Describes one row of a vertical calculation: its grid cells, its type and its decimal separator
 * positions. VerticalGridLayout creates no views for divider rows, yet counts their grids when
 * indexing children.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import com.bramenia.android.vgo.data.BaseData

import util.validity.ListUtils

class VerticalRow : BaseData() {

    var grids: List<VerticalGrid>? = null

    /**
     * 类别，0 为空格，1 为题目，2 为答案，3 为分割线，4 为运算符
     */
    var type: Int = 0

    var decimalSeparatorLocations: List<Int>? = null

    override fun isValid(): Boolean {
        val grids = this.grids
        // A null grid list counts as valid. A non-null list fails if any item is invalid.
        return super.isValid() && (grids == null || !ListUtils.hasInvalidItem(grids))
    }

    companion object {
        // 占位空格
        const val TYPE_NONE = 0
        // 题目：主要是题目中的参与计算的数字
        const val TYPE_QUESTION = 1
        // 答案：主要是答案中的数字
        const val TYPE_ANSWER = 2
        // 分割线
        const val TYPE_DIVIDER = 3
        const val TYPE_OPERATOR = 4
    }
}
