/*
 * Holds the exercise tab's page status, which starts as Loading, and its rows.
 */
package com.bramenia.android.leo.cm.business.home.exercise

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.data.BaseData

data class ExerciseTabState(
    val pageState: EmptyState = EmptyState.Loading,
    val dataList: List<BaseData> = emptyList()
) : BaseData() {}
