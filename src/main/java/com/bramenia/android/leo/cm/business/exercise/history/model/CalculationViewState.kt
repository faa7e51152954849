/*
 * Holds one history screen's state, which starts as loading; the derived flags are recomputed from
 * the fields on each read, so copy() with new fields also updates them.
 */
package com.bramenia.android.leo.cm.business.exercise.history.model

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.rank.ExerciseRankingListVO
import com.bramenia.android.vgo.data.BaseData

data class CalculationViewState(
    val pageState: EmptyState = EmptyState.Loading,
    val summary: VerticalHistorySummary? = null,
    val historyList: List<VerticalHistoryItem> = emptyList(),
    val rankListVo: ExerciseRankingListVO? = null,
    val curTab: String? = null,
    val keyPointId: Long = 0L,
    val keyPointName: String = "",
    val exerciseType: ExerciseType = ExerciseType.VERTICAL,
) : BaseData() {

    val showHistory: Boolean
        get() = historyList.isNotEmpty()

    /**
     * This is false when rankListVo is null, because null == true is false.
     */
    val showIvEdit: Boolean
        get() = curTab == "rank" && rankListVo?.hasRankList() == true

    /**
     * Tabs become enabled only once a summary has been set.
     */
    val isTabEnable: Boolean
        get() = summary != null

}
