/*
 * One BaseData history entry, whose numeric fields default to zero and whose item data defaults to
 * null.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import com.bramenia.android.vgo.data.BaseData

data class HundredHistoryVO(
    // 完成时间
    val completionTime: Long = 0,
    // 练习类型
    val type: Int = 0,
    val id: Long = 0,
    val data: HundredHistoryItem? = null,
) : BaseData()
