/*
 * Puts the view model's solution source into Loading; applySingleQuestionResult later moves it to
 * Success.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import kotlinx.coroutines.flow.FlowCollector
import loadstate.LoadState

internal suspend fun QueryResultViewModel.markSingleQuestionDone(collector: FlowCollector<OralEvaluateResultVO>) {
    solutionSource.value = LoadState.Loading
}
