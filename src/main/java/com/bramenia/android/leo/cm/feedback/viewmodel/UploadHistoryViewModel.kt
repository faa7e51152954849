/*
 * Loads upload history one page at a time through a paging repository and publishes two outputs:
 * list state and load-more events. Each fetchData call runs a one-shot flow. An initial load first
 * shows Loading. The fetched list is then split under date headers by buildHistoryList and stored
 * as Success. Errors on an initial load become Error. The flow finishes by emitting a
 * FinishLoadMore event.
 */
package com.bramenia.android.leo.cm.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.DateUtils
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchInApp
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.ModelPage
import com.vallenix.android.solar.recyclerview.SimplePagingRepository
import com.bramenia.android.leo.cm.feedback.data.HistoryDateData
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.android.leo.cm.feedback.network.CmFeedBackApi
import com.bramenia.android.vgo.data.BaseData
import appcontext.AppContextHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setEvent
import livedata.setState
import page.loadmore.LoadMoreState

class UploadHistoryViewModel(private val sourceType: Int) : ViewModel() {

    /**
     * The first request has a null cursor, which becomes 0.
     */
    private val pagingRepository = SimplePagingRepository<Long, UploadHistoryItemData> { cursor ->
        fetchPage(cursor ?: 0)
    }

    private val mutableState = MutableLiveData(UploadHistoryState())
    val state = mutableState.asLiveData()

    // Load-more events for the history list
    private val statusSource = EventLiveData<LoadMoreState>()
    val statuses = statusSource.asLiveData()


    /**
     * Each date header goes before the first item with that date, and items are never reordered.
     * Example: dates A, A, B give [A, a1, a2, B, b1], while A, B, A give [A, a1, B, b, a2].
     */
    fun buildHistoryList(data: List<UploadHistoryItemData>) : List<BaseData> {
        val dataList = data.toMutableList<BaseData>()
        val dateSet = LinkedHashSet<String>()

        data.forEach {
            dateSet.add(DateUtils.formatTimestamp(it.uploadTime.toLong()))
        }

        // Insert a date header before the first item of each upload date
        dateSet.forEach { date ->
            val index = dataList.indexOfFirst {
                // The type check skips headers that are already inserted, so index shifts from
                // earlier inserts do no harm.
                it is UploadHistoryItemData && DateUtils.formatTimestamp(it.uploadTime.toLong()) == date
            }
            if(index >= 0) {
                dataList.add(index, HistoryDateData(date))
            }
        }

        return dataList
    }

    private suspend fun fetchPage(cursor: Long): ModelPage<Long, UploadHistoryItemData> {
        // Requests 10 items filtered by sourceType, with the cursor sent as a string.
        val data = CmFeedBackApi.apiService.getUploadHistory(cursor.toString(), 10, sourceType)!!
        // The server's cursorTime becomes the cursor for the next page.
        return ModelPage(data.data, data.hasMore, data.cursorTime.toLong())
    }

    fun fetchData(isInit: Boolean) {
        viewModelScope.launch() {
            flow<List<UploadHistoryItemData>> {
                emit (pagingRepository.fetchDataList(isInit))
            }
            .onStart {
                // A load-more keeps the current list on screen instead of showing Loading.
                if (isInit) {
                    mutableState.setState {
                        copy(EmptyState.Loading)
                    }
                }
            }
            .onEach {
                mutableState.setState {
                    copy(EmptyState.Success(it.isEmpty()),    buildHistoryList(it))
                }
            }
            .catchInApp(AppContextHolder.getInstance()) {
                // A failed load-more leaves the shown state unchanged.
                if (isInit) {
                     mutableState.setState {
                        copy(EmptyState.Error(it))
                    }
                }
            }
            .onCompletion {
                // The flag is true when the repository reports no more pages.
                statusSource.setEvent(LoadMoreState.FinishLoadMore(!pagingRepository.hasMore()))
            }
            .collect()
        }
    }
}
