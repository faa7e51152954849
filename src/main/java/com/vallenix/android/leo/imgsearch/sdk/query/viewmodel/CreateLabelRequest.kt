/*
 * Builds a flow that sends one label request each time it is collected.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.check.toJsonRequestBody
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.imgsearch.sdk.query.model.LabelResponse
import com.vallenix.android.leo.utils.ext.toJsonSafe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates a wrong-book label with the given name and emits the server's answer; nothing is sent
 * until the flow is collected.
 */
fun createLabelRequest(name: String): Flow<LabelResponse> = flow {
    // The service is made inside the flow, so it too is created only when a collector starts; the
    // body is a JSON object with a single name key.
    val service = ApiFactory.createCheckMathApiService()
    emit(service.createLabel(mapOf("name" to name).toJsonSafe().toJsonRequestBody()))
}
