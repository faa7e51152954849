/*
 * Looks up questions by token in a fixed in-memory list, for use as a SearchQuestionSource.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

/**
 * 按 token 从给定的题目列表中匹配题目
 */
class QuestionTokenMatcher(
    private val questionList: List<Map<String, Any>>
) : SearchQuestionSource {
    /**
     * Keeps the order of the tokens and skips any token with no question whose "token" entry
     * equals it; when several questions share a token, the first one wins.
     */
    override suspend fun searchQuestions(tokens: List<String>) = tokens.mapNotNull { token ->
        questionList.firstOrNull { question -> question["token"] == token }
    }
}
