/*
 * Reducer that swaps the detail page state for an error state carrying the failure, keeping other
 * fields as copied.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.solar.recyclerview.EmptyState

internal class RetryErrorUpdate(private val exception: Throwable) :
    (SearchResultDetailState) -> SearchResultDetailState {
    override fun invoke(detail: SearchResultDetailState): SearchResultDetailState {
        return detail.copy(pageState = EmptyState.Error(exception))
    }
}
