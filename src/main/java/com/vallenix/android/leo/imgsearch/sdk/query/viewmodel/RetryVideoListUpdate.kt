/*
 * Reducer for the video state that replaces the whole list of index-to-has-video pairs.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.util.Pair

internal class RetryVideoListUpdate(private val newList: List<Pair<Int, Boolean>>) :
    (SearchResultVideoState) -> SearchResultVideoState {
    override fun invoke(state: SearchResultVideoState): SearchResultVideoState {
        return state.copy(video = newList)
    }
}
