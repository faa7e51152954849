/*
 * Pages a knowledge point's history from getHistoryColumn through a SimplePagingRepository, which
 * owns the list LiveData and the cursor. Progress goes to the list through a PagingStateHolder and
 * to the page through an EmptyState LiveData. load(true) starts again from no cursor, and
 * load(false) asks for the page after the last cursor. The three overrides are the hooks the list
 * view binds to.
 */
package com.bramenia.android.leo.cm.business.exercise.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.history.model.VerticalHistoryItem
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.ModelPage
import com.vallenix.android.solar.recyclerview.PageState
import com.vallenix.android.solar.recyclerview.PagingDataSource
import com.vallenix.android.solar.recyclerview.PagingStateHolder
import com.vallenix.android.solar.recyclerview.PagingStateOwner
import com.vallenix.android.solar.recyclerview.SimplePagingRepository

/**
 * All past attempts at one knowledge point, newest first, ten a page; pages follow the last
 * page's cursor time.
 */
class VerticalHistoryListViewModel(
    private val keyPointId: Long,
    private val exerciseType: ExerciseType
) : ViewModel(), PagingDataSource<VerticalHistoryItem>, PagingStateOwner {

    /**
     * Drives the whole-page empty, loading and error view. The page helper created in load writes
     * to it.
     */
    private val uiState = MutableLiveData<EmptyState>()
    private val listState = PagingStateHolder()

    /**
     * The lambda receives the previous page's cursor. It is null for the first page and is sent as
     * 0L.
     */
    private val pagingRepository = SimplePagingRepository<Long, VerticalHistoryItem> { cursor ->
        val page = ExerciseApi.exerciseService.getHistoryColumn(
            keyPointId, exerciseType.type, limit = 10, cursorTime = cursor ?: 0L
        )
        // hasNext and cursorTime from the response decide whether another page exists and where it
        // starts.
        ModelPage(page.histories, page.hasNext, page.cursorTime)
    }

    /**
     * reset loads the first page again; otherwise the next page is appended.
     */
    fun load(reset: Boolean) {
        viewModelScope.createPageHelper<List<VerticalHistoryItem>>(uiState, reset).launchPageHelper {
            request {
                pagingRepository.fetchDataList(reset)
            }
            onSuccess {
                // Both states get the same value, Success(!hasMore). When the server reports
                // hasNext false, that is Success(true), which tells the list it has reached the
                // end.
                listState.setInitialState(PageState.Success(!pagingRepository.hasMore()))
                listState.setAppendState(PageState.Success(!pagingRepository.hasMore()))
            }
            onFailure { error ->
                listState.setInitialState(PageState.Error(error))
                // The error goes to both states, so it shows whether the failed request was a
                // first load or an append.
                listState.setAppendState(PageState.Error(error))
            }
        }
    }

    override fun getEmptyState(): LiveData<EmptyState> = uiState

    override fun getDataList(): LiveData<List<VerticalHistoryItem>> = pagingRepository.dataList

    override fun getStateHolder(): PagingStateHolder = listState
}
