/*
 * Stateless reducer used by RetryCollector to switch the detail state to EmptyState.Loading as its
 * first field.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.solar.recyclerview.EmptyState

internal object RetrySetLoading : Function1<SearchResultDetailState, SearchResultDetailState> {
    override fun invoke(state: SearchResultDetailState): SearchResultDetailState {
        return state.copy(EmptyState.Loading)
    }
}
