/*
 * Reducer that rebuilds one entry of the search list from a single-question response, keeping only
 * its first item. It returns a copied state holding the new list. While it runs, it also calls the
 * view model to refresh that question with the rebuilt entry.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Rect
import com.vallenix.android.leo.imgsearch.sdk.data.ApolloEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryResultState
import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData

internal class SingleQuestionStateUpdate(
    private val viewModel: QueryResultViewModel,
    private val index: Int,
    private val vo: OralEvaluateResultVO,
    private val selectedRectWhenUp: Rect,
) : (QueryResultState) -> QueryResultState {
    override fun invoke(state: QueryResultState): QueryResultState {
        val searchList = state.searchList.toMutableList()
        // only the first item of the response is used
        val vos = vo.items.takeIf { it.isNullOrEmpty().not() }?.let { listOf(it[0]) }
            ?: emptyList()
        // Tokens come only from a first item that is an ApolloEvaluateItem. Another item type
        // gives null, and an empty or null item list gives an empty list.
        val questionTokens = if (vo.items.isNullOrEmpty()) {
            emptyList()
        } else {
            (vo.items[0] as? ApolloEvaluateItem)?.dataItem?.questionTokens
        }
        // index must lie within searchList, otherwise this assignment throws. Missing result data
        // gives empty image url and id.
        searchList[index] = SearchResultData(
            items = vos,
            questionTokens = questionTokens,
            imageUrl = state.resultVO?.imageUrl ?: "",
            imageId = state.resultVO?.imageId ?: "",
            index = index,
            position = RectangleVO().apply {
                // Rect edges become an origin plus a size; Rect(10, 20, 110, 70) gives x 10, y 20,
                // w 100, h 50.
                x = selectedRectWhenUp.left
                y = selectedRectWhenUp.top
                w = selectedRectWhenUp.width()
                h = selectedRectWhenUp.height()
            },
        )
        // 重新处理数据
        viewModel.refreshQuestion(searchList[index])
        return state.copy(searchList = searchList.toList())
    }
}
