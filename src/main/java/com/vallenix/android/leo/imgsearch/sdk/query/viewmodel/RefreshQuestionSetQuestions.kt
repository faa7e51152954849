package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.query.model.SearchResultData

internal class RefreshQuestionSetQuestions(
    private val searchResultData: SearchResultData,
    private val viewModel: QueryResultViewModel
) : Function1<SearchResultDetailState, SearchResultDetailState> {
    /**
     * Example: tokens [a, b, c] with only a and c loaded give [a, c]; a null token list or null
     * questions give an empty list.
     */
    override fun invoke(state: SearchResultDetailState): SearchResultDetailState {
        // Pick the loaded questions in the order of the result's tokens, skipping tokens without a match.
        val questions = searchResultData.questionTokens?.mapNotNull { token ->
            viewModel.questions?.firstOrNull { it["token"] == token }
        } ?: emptyList()

        return state.copy(questions = questions)
    }
}
