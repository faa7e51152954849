/*
 * Describes a single mission cell in a grid, with its best score, exercise type and availability
 * flags.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.model

import com.vallenix.android.leo.commonview.data.IGridLayout
import com.bramenia.android.vgo.data.BaseData

data class MissionVO(
    // 关卡ID
    val id: Long = 0,
    val number: Int = 0,
    val bestScore: Int = 0,
    val exerciseType: Int = 0,
    // 是否推荐关卡
    val recommend: Boolean = false,
    // 该关卡是否可用
    val available: Boolean = false,
    // 是否是体验关卡
    val experience: Boolean = false
): BaseData(), IGridLayout {
    /**
     * Each mission takes up one grid span.
     */
    override fun getSpanSize(): Int = 1
}
