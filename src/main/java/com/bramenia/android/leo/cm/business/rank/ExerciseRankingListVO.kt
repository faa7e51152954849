/*
 * Holds one ranking response: the current and last rank, the current and best speed, a time
 * window, an on-list flag and the entries. hasRankList is true only for a non-null, non-empty
 * entry list.
 */
package com.bramenia.android.leo.cm.business.rank

import com.bramenia.android.vgo.data.BaseData

class ExerciseRankingListVO(
    val curRank: Int?,
    val lastRank: Int?,
    val curSpeed: Double?,
    val historyFastestSpeed: Double?,
    val startTime: Long?,
    var endTime: Long?,
    val whetherOnList: Boolean,
    val rankingDetailList: List<ExerciseRankVO>?
) : BaseData() {
    fun hasRankList(): Boolean {
        return !rankingDetailList.isNullOrEmpty()
    }
}
