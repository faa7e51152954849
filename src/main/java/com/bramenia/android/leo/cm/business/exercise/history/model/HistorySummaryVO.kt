/*
 * Carries summary statistics: an exercise count and a score kept as text.
 */
package com.bramenia.android.leo.cm.business.exercise.history.model

import com.bramenia.android.vgo.data.BaseData

data class HistorySummaryVO(
    /** 试卷数量。 */
    val exerciseCnt: Int,
    /** 分数。 */
    val score: String,
) : BaseData()
