/*
 * Wraps the wrong-book lookup in a cold flow that emits the id returned for a key.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.check.toJsonRequestBody
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 功能：请求数据，获得错题id
 */
fun isInWrongBookRequest(key: String): Flow<Long> {
    return flow {
        // The key is converted by toJsonRequestBody and sent; the service and the call are made
        // only when the flow is collected, once per collection.
        val service = ApiFactory.createCheckMathApiService()
        emit(
            service.isInWrongBook(
                key.toJsonRequestBody()
            )
        )
    }
}
