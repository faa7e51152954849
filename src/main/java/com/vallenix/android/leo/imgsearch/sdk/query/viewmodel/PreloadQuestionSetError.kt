/*
 * Error reducer that copies the detail state with an EmptyState.Error wrapping the throwable as
 * its first field and keeps the other fields.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.solar.recyclerview.EmptyState

internal class PreloadQuestionSetError(
    private val e: Throwable
) : Function1<SearchResultDetailState, SearchResultDetailState> {
    override fun invoke(state: SearchResultDetailState): SearchResultDetailState {
        return state.copy(EmptyState.Error(e))
    }
}
