/*
 * Stores the response's questions on the view model, then queues a reducer that rebuilds the entry
 * at index in the search list. It marks the solution source Success only after that update is
 * queued.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import android.graphics.Rect
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import livedata.setState
import loadstate.LoadState

internal suspend fun QueryResultViewModel.applySingleQuestionResult(
    vo: OralEvaluateResultVO,
    index: Int,
    selectedRectWhenUp: Rect,
) {
    // 处理过vo中的数据
    questions = vo.questions
    mutableState.setState(SingleQuestionStateUpdate(this@applySingleQuestionResult, index, vo, selectedRectWhenUp))
    solutionSource.value = LoadState.Success
}
