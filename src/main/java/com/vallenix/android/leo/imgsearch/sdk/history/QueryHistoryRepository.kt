/*
 * Loads query history page by page for one query type through SimplePagingRepository, with
 * cursorTime from each response used as the next cursor. Each page is filtered for validity,
 * combined with the rows already held unless it is the first page, and passed with them to
 * HistoryListEditor for grouping. updateList replaces the held list directly and reports it back
 * through the callback.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryType
import com.vallenix.android.solar.recyclerview.ModelPage
import com.vallenix.android.solar.recyclerview.SimplePagingRepository
import com.bramenia.android.vgo.data.BaseData
import history.HistoryListEditor
import util.validity.filterValid

internal class QueryHistoryRepository(
    private val queryType: QueryType,
) {
    private val pageSize = 10

    /**
     * A null cursor is treated as 0, which marks the first page.
     */
    private val pagingRepository = SimplePagingRepository<Long, BaseData> { cursor ->
        getPagingSource(cursor ?: 0L)
    }

    private suspend fun getPagingSource(cursor: Long): ModelPage<Long, BaseData> {
        val service = ApiFactory.createCheckMathApiService()
        val queryTypeValue = queryType.type
        // Hot results are requested for every query type except Check.
        val needQueryHot = queryType != QueryType.Check

        val historyData = service.fetchQueryHistory(
            cursor,
            pageSize,
            queryTypeValue,
            needQueryHot
        )

        val newList = historyData.results?.filterValid()
        // A later page is merged into the list that is already loaded
        var mergeList: List<BaseData> = listOf()
        // A zero cursor starts from an empty base, so reloading the first page replaces the list
        // instead of appending to it.
        if (cursor != 0L) {
            mergeList = pagingRepository.dataList.value ?: listOf()
        }
        mergeList = HistoryListEditor.groupEvaluateResults(newList ?: listOf(), mergeList)

        // More pages exist only when the server says so and this page came back full. The count is
        // taken before filtering, so 10 raw results with 2 invalid still count as full, while 7
        // ends paging.
        val size = historyData.results?.size ?: 0
        return ModelPage(
            mergeList,
            historyData.hasNextPage() && size >= pageSize,
            historyData.cursorTime
        )
    }

    fun updateList(list: List<BaseData>, callback: (List<BaseData>) -> Unit = {}) {
        pagingRepository.setLiveList(list)
        callback.invoke(list)
    }

    suspend fun loadData(isRest: Boolean): List<BaseData> {
        return pagingRepository.fetchDataList(isRest)
    }

    fun getCurrentList(): List<BaseData>? = pagingRepository.dataList.value

    fun hasMore(): Boolean = pagingRepository.hasMore()
}
