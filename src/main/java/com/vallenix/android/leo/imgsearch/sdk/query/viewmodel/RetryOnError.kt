/*
 * Shows a retry failure as an error page; does nothing when pageState is null.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import androidx.lifecycle.MutableLiveData
import livedata.setState

internal suspend fun retryOnError(
    pageState: MutableLiveData<SearchResultDetailState>?,
    e: Throwable,
) {
    pageState?.setState(RetryErrorUpdate(e))
}
