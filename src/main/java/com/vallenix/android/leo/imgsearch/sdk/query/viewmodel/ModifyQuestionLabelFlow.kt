/*
 * Each collection calls the label-change service once, then emits one Unit; if the call throws,
 * nothing is emitted.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun modifyQuestionLabelFlow(labelId: Long, questionId: Long): Flow<Unit> = flow {
    ApiFactory.createCheckMathApiService().modifyQuestionLabel(labelId, questionId)
    emit(Unit)
}
