/*
 * Reducer that replaces the detail state's questions with the given list of string-keyed question
 * maps and leaves the other fields unchanged.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

internal class RetrySetQuestions(
    private val questions: List<Map<String, Any>>
) : Function1<SearchResultDetailState, SearchResultDetailState> {
    override fun invoke(state: SearchResultDetailState): SearchResultDetailState {
        return state.copy(questions = questions)
    }
}
