/*
 * Reducer that sets the video state's first field to a copy of the given list, or to an empty list
 * when the list is null.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.util.Pair

internal class RefreshQuestionSetVideos(
    private val videoList: List<Pair<Int, Boolean>>?
) : Function1<SearchResultVideoState, SearchResultVideoState> {
    override fun invoke(state: SearchResultVideoState): SearchResultVideoState {
        val videos = videoList?.toList() ?: emptyList()

        return state.copy(videos)
    }
}
