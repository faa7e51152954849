/*
 * Uploads a bitmap, with its query id and position, to the single-question search endpoint and
 * emits the response into the enclosing flow. The call suspends until the response arrives, and
 * any exception from the request propagates to the flow.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Bitmap
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.logic.toMultipartPart
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OralEvaluateResultVO>.emitSingleQuestion(
    bitmap: Bitmap,
    queryId: String,
    position: String,
) {
    val apiService = ApiFactory.createCheckMathApiService()
    val file = bitmap.toMultipartPart()
    val response = apiService.searchSingleQuestion(file, queryId, position)
    emit(response)
}
