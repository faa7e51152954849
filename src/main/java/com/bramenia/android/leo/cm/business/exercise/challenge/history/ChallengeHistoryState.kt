/*
 * Holds the history screen's list status and items, starting at Loading with no items.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.data.BaseData

data class ChallengeHistoryState(
    val pageState: EmptyState = EmptyState.Loading,
    val dataList: List<BaseData> = listOf(),
) : BaseData()
