/*
 * Reloads one search result as a flow. retryStart runs first, retryFetch supplies the body, each
 * emitted solution list goes to retryOnEach, and a failure is caught and shown as an error page by
 * retryOnError. The call suspends until collection ends.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData
import com.vallenix.android.leo.utils.ext.catchInApp
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal suspend fun QueryResultViewModel.retryLoad(
    searchResultData: SearchResultData,
    pageState: MutableLiveData<SearchResultDetailState>?,
) {
    flow(
        retryFetch(searchResultData, this@retryLoad),
    )
        .onStart(retryStart(pageState))
        .onEach { retryOnEach(pageState, searchResultData, it) }
        .catchInApp(AppContextHolder.getInstance()) { retryOnError(pageState, it) }
        .collect()
}
