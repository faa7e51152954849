/*
 * Screen state that pairs the page's empty or loading state, Loading by default, with the rows
 * shown.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.data.BaseData

data class QueryHistoryState(
    val pageState: EmptyState = EmptyState.Loading,
    val dataList: List<BaseData> = emptyList(),
): BaseData()
