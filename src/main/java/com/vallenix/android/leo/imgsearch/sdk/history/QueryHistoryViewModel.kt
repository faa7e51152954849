/*
 * Backs a query-history list for one query type: it loads pages through a repository, publishes
 * the list and page status as state, and sends one-shot list events such as loading, refresh and
 * load-more completion. Construction dispatches the first load, and later user actions go through
 * dispatch, which maps each one to a fetch or a delete. Deletion calls the remote API with the
 * selected ids before removing the rows locally.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryType
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchInApp
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.vgo.list.coordinator.ListModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import util.validity.ListUtils
import livedata.EventLiveData
import livedata.setEvent
import livedata.setState

class QueryHistoryViewModel(private val queryType: QueryType) : ViewModel(), ListModel<OralEvaluateResultVO> {

    private val _state = MutableLiveData(QueryHistoryState())
    val state = _state.asLiveData()

    private val _items = EventLiveData<QueryHistoryEvent2>()
    val items2 = _items.asLiveData()

    /**
     * Lazy, so the repository is first built by the initial dispatch in init.
     */
    private val repository by lazy { QueryHistoryRepository(queryType) }

    init {
        dispatch(QueryHistoryAction.EmptyAction)
    }

    /**
     * Passes false to loadData, stores the returned list in state, then reports whether the end of
     * the data has been reached.
     */
    override suspend fun loadMore() {
        val list = repository.loadData(false)
        _state.setState {
            copy(dataList = list)
        }
        _items.setEvent(QueryHistoryEvent2.LoadMoreFinished(!repository.hasMore()))
    }

    /**
     * Reads the repository's own list rather than state, keeps only result entries, and gives an
     * empty list when the repository has none.
     */
    override fun getItems(): List<OralEvaluateResultVO> {
        return repository.getCurrentList()?.filterIsInstance<OralEvaluateResultVO>() ?: emptyList()
    }

    override fun hasMore(): Boolean {
        return repository.hasMore()
    }

    /**
     * EmptyAction is the first load, with a Loading page state; ConfirmAction reloads with a
     * reset; CancelAction reloads without one.
     */
    fun dispatch(action: QueryHistoryAction) {
        when (action) {
            is QueryHistoryAction.DeleteItems -> deleteItems(action.positions)
            QueryHistoryAction.EmptyAction -> fetchData(isInit = true)
            QueryHistoryAction.ConfirmAction -> fetchData(isRefresh = true)
            QueryHistoryAction.CancelAction -> fetchData()
        }
    }

    private fun deleteItems(positions: List<Int>) {
        val list = state.value?.dataList.orEmpty()
        // Positions out of range or not holding a result give no id; for example, positions [0, 5]
        // on a three-item list send only the id of item 0.
        val filterPositions = positions.filter { list.getOrNull(it) is OralEvaluateResultVO }
        val ids = filterPositions.map {
            (list[it] as OralEvaluateResultVO).queryId
        }
        viewModelScope.launch {
            flow {
                // Sent inside the flow, so the loading indicator appears only once collection
                // starts.
                _items.setEvent(QueryHistoryEvent2.ShowLoading)
                ApiFactory.createCheckMathApiService().deleteQueryHistory(
                    queryIds = ids.joinToString(","),
                    type = queryType.type
                )
                emit(Unit)
            }.onEach {
                val newList = ListUtils.removePositions(positions, list)
                repository.updateList(newList) {
                    _state.setState {
                        copy(pageState = EmptyState.Success(isEmpty = it.isNullOrEmpty()), dataList = it)
                    }
                    // A deletion that empties the shown list while more pages exist loads again at
                    // once, so the screen does not show as empty.
                    if (it.isEmpty() && repository.hasMore()) {
                        fetchData(false)
                    }
                }
                _items.setEvent(QueryHistoryEvent2.HideLoading, QueryHistoryEvent2.ResetEditing)
            }.catchInApp(AppContextHolder.getInstance()) {
                _items.setEvent(QueryHistoryEvent2.HideLoading)
            }.collect()
        }
    }

    /**
     * Only isInit shows the Loading page and turns a failure into an error page; failures on other
     * loads are passed to catchInApp with no state change.
     */
    private fun fetchData(isInit: Boolean = false, isRefresh: Boolean = false) {
        viewModelScope.launch {
            flow {
                val list = repository.loadData(isInit || isRefresh)
                emit(list)
            }.onStart {
                if (isInit) {
                    _state.setState { copy(pageState = EmptyState.Loading) }
                }
            }.onEach {
                _state.setState { copy(pageState = EmptyState.Success(isEmpty = it.isNullOrEmpty()), dataList = it) }
            }.catchInApp(AppContextHolder.getInstance()) {
                if (isInit) {
                    _state.setState { copy(pageState = EmptyState.Error(it)) }
                }
            }.onCompletion {
                if (isRefresh) {
                    _items.setEvent(QueryHistoryEvent2.RefreshFinished)
                }
                _items.setEvent(QueryHistoryEvent2.LoadMoreFinished(!repository.hasMore()))
            }.collect()
        }
    }
}
