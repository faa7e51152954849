/*
 * Reducer that replaces the detail state's questions with the given list, in which each question
 * is a string-keyed map.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

internal class PreloadQuestionSetQuestions(
    private val questions: List<Map<String, Any>>
) : Function1<SearchResultDetailState, SearchResultDetailState> {
    override fun invoke(state: SearchResultDetailState): SearchResultDetailState {
        return state.copy(questions = questions)
    }
}
