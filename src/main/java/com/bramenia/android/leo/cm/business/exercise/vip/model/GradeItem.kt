/*
 * Grade option shown in a grid, with a selection flag that can change after the item is created.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.model

import com.vallenix.android.leo.commonview.data.IGridLayout
import com.bramenia.android.vgo.data.BaseData

data class GradeItem(
    val grade: Int,
    var isSelected: Boolean = false,
): BaseData(), IGridLayout {
    override fun getSpanSize(): Int = 1
}
