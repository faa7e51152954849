/*
 * Detail state for search results: it starts as Loading, and questions stays null until it is set.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.data.BaseData

data class SearchResultDetailState (
    val pageState: EmptyState = EmptyState.Loading,
    val questions: List<Map<String, Any>>? = null
) : BaseData()
