/*
 * Sends the label change and collects it here, so the caller suspends until it ends; success calls
 * onModifySuccess, and failures reach onModifyError through catchError.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.utils.ext.catchError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

suspend fun CoroutineScope.launchModifyQuestionLabel(model: QueryWrongBookViewModel, labelId: Long, questionId: Long) {
    modifyQuestionLabelFlow(labelId, questionId)
        .onStart {
            // Runs before the request starts, so idle is posted first.
            model.onModifyComplete()
        }
        .onEach {
            model.onModifySuccess(labelId, questionId)
        }
        .catchError {
            model.onModifyError()
        }
        .collect()
}
