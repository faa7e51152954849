/*
 * Contract for fetching search questions as raw maps from a list of tokens.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

interface SearchQuestionSource {
    suspend fun searchQuestions(tokens: List<String>): List<Map<String, Any>>
}
