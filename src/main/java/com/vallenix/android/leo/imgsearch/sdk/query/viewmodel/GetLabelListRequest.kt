/*
 * Wraps the label-list call in a cold flow that emits one response per collection.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabelVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 功能：请求标签列表
 */
fun getLabelListRequest(): Flow<ErrorBookLabelVO> {
    return flow {
        // The service is built inside the flow block, so each collection creates its own service
        // and makes a fresh call.
        val service = ApiFactory.createCheckMathApiService()
        emit(service.getLabelList())
    }
}
