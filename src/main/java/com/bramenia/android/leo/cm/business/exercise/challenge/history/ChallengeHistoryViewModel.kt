/*
 * Loads challenge history page by page for one type and publishes it as view state and load-more
 * events. dispatch sends both actions to fetchData, which asks the paging repository for a page;
 * the repository calls fetchPage, which queries the exercise service. Each outcome updates the
 * state and posts a FinishLoadMore event. Construction dispatches a Refresh, so the first page
 * loads at once.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchFlowInApp
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.ModelPage
import com.vallenix.android.solar.recyclerview.SimplePagingRepository
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeHistory
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeHistoryType
import com.bramenia.android.vgo.data.BaseData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent
import livedata.setState

class ChallengeHistoryViewModel(private val arguments: Bundle?) : ViewModel() {

    /**
     * The type is read once, on first use. It is 0 when there are no arguments, and getInt also
     * gives 0 when the key is absent.
     */
    private val typeLazy = lazy { arguments?.getInt("type") ?: 0 }
    private val type: Int by typeLazy

    private val pagingRepository: SimplePagingRepository<Long, ChallengeHistory> =
        SimplePagingRepository<Long, ChallengeHistory>(pagingSource = { cursor: Long? ->
            fetchPage(cursor ?: 0L)
        })

    private val mutableState = MutableLiveData<ChallengeHistoryState>(ChallengeHistoryState())
    val state: LiveData<ChallengeHistoryState> = mutableState.asLiveData()

    private val uiEvents = EventLiveData<HistoryEvent>()
    val events: LiveData<List<HistoryEvent>> = uiEvents.asLiveData()

    private suspend fun fetchPage(cursor: Long): ModelPage<Long, ChallengeHistory> {
        val pageData = ExerciseApi.exerciseService.getChallengeHistory(type, cursor)
        // The response's cursorTime becomes nextKey, the cursor that the repository passes back on
        // the next page request.
        return ModelPage<Long, ChallengeHistory>(
            dataList = pageData.challengeHistoryList,
            hasNext = pageData.hasMore,
            nextKey = pageData.cursorTime
        )
    }

    init {
        this.dispatch(ChallengeHistoryAction.Refresh)
    }

    fun dispatch(action: ChallengeHistoryAction) {
        when (action) {
            is ChallengeHistoryAction.Refresh -> this.fetchData(isReset = true)
            is ChallengeHistoryAction.LoadMore -> this.fetchData(isReset = false)
        }
    }

    // The "all" tab shows a banner above the history entries
    private fun withBannerIfAll(list: List<BaseData>): List<BaseData> {
        return if (this.type == ChallengeHistoryType.ALL.type) {
            // The list is copied so the banner goes only into the view state, at index 0.
            list.toMutableList().apply {
                add(0, ChallengeHistoryBanner())
            }
        } else {
            list
        }
    }

    private fun fetchData(isReset: Boolean) {
        viewModelScope.launch {
            // Loading is set only on a reset, so during a LoadMore the current list stays in the
            // state.
            flow { emit(pagingRepository.fetchDataList(isReset)) }
                .onStart { if (isReset) mutableState.setState { copy(pageState = EmptyState.Loading) } }
                .onEach {
                    // Emptiness is judged before the banner is added, so an ALL tab with no
                    // entries still reports an empty page.
                    mutableState.setState { copy(pageState = EmptyState.Success(it.isEmpty()), dataList = withBannerIfAll(it) )}
                    uiEvents.setEvent(HistoryEvent.FinishLoadMore(isLastPage = !pagingRepository.hasMore()))
                }
                .catchFlowInApp {
                    mutableState.setState { copy(pageState = EmptyState.Error(it)) }
                    // After a failure the list is not marked as the last page, so load-more stays
                    // open.
                    uiEvents.setEvent(HistoryEvent.FinishLoadMore(isLastPage = false))
                }
                .collect()
        }
    }
}
