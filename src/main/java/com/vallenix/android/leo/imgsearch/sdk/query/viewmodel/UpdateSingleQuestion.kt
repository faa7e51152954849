package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Bitmap
import android.graphics.Rect
import com.vallenix.android.leo.utils.ext.launchCollect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import loadstate.LoadState

/**
 * Suspends until the trailing collect() finishes, so callers resume only after the question flow
 * has been fully handled.
 */
private suspend fun updateSingleQuestion(
    bitmap: Bitmap,
    queryId: String,
    position: String,
    viewModel: QueryResultViewModel,
    index: Int,
    selectedRectWhenUp: Rect
) {
    // catch sits before onEach, so it only intercepts errors from createQuestionFlow; an exception
    // thrown inside applyQuestionResult bypasses it.
    createQuestionFlow(bitmap, queryId, position)
        .catch { transformQuestionResult(viewModel) }
        .onEach { applyQuestionResult(viewModel, index, selectedRectWhenUp) }
        .launchCollect(
            // An error in the flow marks the result as failed.
            onComplete = {
                viewModel.solutionSource.value = LoadState.Failed
            }
        )
        .collect()
}
