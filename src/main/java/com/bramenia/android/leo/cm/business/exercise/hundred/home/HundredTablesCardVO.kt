/*
 * Groups knowledge points under one numeric type and maps that type to the icon shown for it.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.home

import com.bramenia.android.vgo.data.BaseData
import app.res.DrawableRes2

data class HundredTablesCardVO(
    val type: Int,
    val typeName: String,
    val knowledgePoints: List<HundredKnowledgePointVO>
) : BaseData(){

    /**
     * Types 1 to 4 pick the add, subtract, multiply and divide icons; any other value, such as 0
     * or 5, falls back to the mixed icon.
     */
    val typeIcon: Int
        get() = when (type) {
            1 -> DrawableRes2.icon_vertical_add
            2 -> DrawableRes2.icon_vertical_sub
            3 -> DrawableRes2.icon_vertical_multi
            4 -> DrawableRes2.icon_vertical_div
            else -> DrawableRes2.icon_vertical_mix
        }
}
