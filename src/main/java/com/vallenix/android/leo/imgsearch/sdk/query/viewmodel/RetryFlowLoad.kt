/*
 * Loads questions for a retry and emits them once into the flow collector, asking the view model's
 * repository with the result's question tokens.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData
import kotlinx.coroutines.flow.FlowCollector

internal class RetryFlowLoad(
    private val resultData: SearchResultData,
    private val viewModel: QueryResultViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any>>>) {
        val questionTokens = resultData.questionTokens
        // Null or empty tokens emit an empty list without calling the repository.
        if (questionTokens == null || questionTokens.isEmpty()) {
            collector.emit(emptyList())
            return
        }
        val result = viewModel.searchRepository.searchQuestions(questionTokens)
        collector.emit(result)
    }
}
