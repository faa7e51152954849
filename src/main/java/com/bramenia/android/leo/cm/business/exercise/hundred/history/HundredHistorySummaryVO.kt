/*
 * Bundles an optional name, hundred-table summary and exercise ranking list into one BaseData
 * item, all defaulting to null.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO
import com.bramenia.android.vgo.data.BaseData

data class HundredHistorySummaryVO(
    val name: String? = null,
    val data: HundredTableSummaryVO? = null,
    val exerciseRankingListVO: ExerciseRankingListVO? = null
) : BaseData()
