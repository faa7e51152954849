/*
 * Moves the detail LiveData into loading through RetrySetLoading, and does nothing when no
 * LiveData was supplied.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import androidx.lifecycle.MutableLiveData
import livedata.setState

internal class RetryCollector(
    private val state: MutableLiveData<SearchResultDetailState>?
) {
    operator fun invoke() {
        if (state != null) {
            state.setState(RetrySetLoading)
        }
    }
}
