/*
 * Cold flow that deletes one wrong-book entry by wrapping its id in a one-item list, then emits
 * Unit.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun removeWrongBookFlow(id: Long): Flow<Unit> = flow {
    ApiFactory.createCheckMathApiService().deleteWrongBook(listOf(id))
    emit(Unit)
}
