/*
 * Reducer that sets the video state's first field to the given list of Int and Boolean pairs and
 * leaves the other fields unchanged.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.util.Pair

internal class PreloadQuestionSetVideos(
    private val videoList: List<Pair<Int, Boolean>>
) : Function1<SearchResultVideoState, SearchResultVideoState> {
    override fun invoke(state: SearchResultVideoState): SearchResultVideoState {
        return state.copy(videoList)
    }
}
