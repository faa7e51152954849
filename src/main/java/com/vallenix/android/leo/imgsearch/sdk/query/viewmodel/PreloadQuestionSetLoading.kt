/*
 * Stateless reducer singleton that marks the detail state as loading by copying it with
 * EmptyState.Loading as its first field.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.solar.recyclerview.EmptyState

internal object PreloadQuestionSetLoading : Function1<SearchResultDetailState, SearchResultDetailState> {
    override fun invoke(state: SearchResultDetailState): SearchResultDetailState {
        return state.copy(EmptyState.Loading)
    }
}
