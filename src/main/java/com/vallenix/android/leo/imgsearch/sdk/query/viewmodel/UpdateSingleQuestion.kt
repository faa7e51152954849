package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Bitmap
import android.graphics.Rect
import com.vallenix.android.leo.utils.ext.launchCollect
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import loadstate.LoadState

/**
 * Suspends until the trailing collect() finishes, so callers resume only after the question flow
 * has been fully handled.
 */
internal suspend fun updateSingleQuestion(
    bitmap: Bitmap,
    queryId: String,
    position: String,
    viewModel: QueryResultViewModel,
    index: Int,
    selectedRectWhenUp: Rect
) {
    // catch sits before onEach, so it only intercepts errors from createQuestionFlow; an exception
    // thrown inside applySingleQuestionResult bypasses it.
    createQuestionFlow(bitmap, queryId, position)
        .catch { transformQuestionResult(viewModel) }
        .onEach { viewModel.applySingleQuestionResult(it, index, selectedRectWhenUp) }
        .launchCollect(
            // An error in the flow marks the result as failed.
            onComplete = {
                viewModel.solutionSource.value = LoadState.Failed
            }
        )
        .collect()
}

/** The single-box search: uploads the cut-out picture and emits the server's answer. */
private fun createQuestionFlow(bitmap: Bitmap, queryId: String, position: String): Flow<OralEvaluateResultVO> =
    flow { emitSingleQuestion(bitmap, queryId, position) }

/** A failed single-box search leaves the result marked as failed. */
private fun transformQuestionResult(viewModel: QueryResultViewModel) {
    viewModel.solutionSource.value = LoadState.Failed
}
