/*
 * Applies one retried solution list: it updates the detail page, then replaces this entry's pair
 * in the shared video list with whether the solutions have video.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData
import livedata.setState

internal suspend fun QueryResultViewModel.retryOnEach(
    pageState: MutableLiveData<SearchResultDetailState>?,
    searchResultData: SearchResultData,
    solutions: List<Map<String, Any>>,
) {
    pageState?.setState(retryListUpdate(solutions))
    val hasVideo = checkQuestionVideo(searchResultData, solutions)
    // Keeps pairs with a null index or another index. For example, [(0,true),(1,false)] for index
    // 1 with video becomes [(0,true),(1,true)]. A null state or list starts empty.
    val remainingVideoList =
        videoState.value?.copy()?.let { state ->
            state.video?.filter { it.first == null || it.first != searchResultData.index }?.toMutableList()
        }
            ?: mutableListOf()
    // 加入新的
    remainingVideoList.add(Pair(searchResultData.index, hasVideo))
    videoState.setState(RetryVideoListUpdate(remainingVideoList))
}
