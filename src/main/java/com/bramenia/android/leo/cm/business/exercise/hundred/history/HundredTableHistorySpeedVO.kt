package com.bramenia.android.leo.cm.business.exercise.hundred.history

import com.bramenia.android.vgo.data.BaseData

/**
 * 历史练习速度。
 */
data class HundredTableHistorySpeedVO(
    val verticalNum: Int,
    val horizontalNum: Int,
    val operator: Int,
    val answer: Int,
    val avgCostTime: Long
) : BaseData()
