/*
 * Fetches search questions over the network by joining the tokens with commas into one request
 * argument and returning the service's decoded maps.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory

class SearchQuestionRemoteSource : SearchQuestionSource {
    override suspend fun searchQuestions(tokens: List<String>): List<Map<String, Any>> {
        return ApiFactory.createCheckMathApiService()
            .getSearchQuestions(tokens.joinToString(","))
    }
}
