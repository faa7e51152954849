package com.bramenia.android.leo.cm.business.exercise.hundred.history

import com.bramenia.android.vgo.data.BaseData

/**
 * 历史练习汇总。
 */
data class HundredTableSummaryVO(
    val historySpeedVOList: List<HundredTableHistorySpeedVO>
) : BaseData()
