/*
 * Sends the selected end time for the current challenge to the exercise service and emits the
 * returned challenge to the collector.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import kotlinx.coroutines.flow.FlowCollector

class UpdateEndTimeFlow(
    private val viewModel: ChallengeDetailViewModel,
    private val selectTime: Long
) {
    suspend fun collect(collector: FlowCollector<ExerciseChallengeVO>) {
        // If there is no state yet, the id falls back to 0, and the request is still sent with
        // that id.
        val challengeId = viewModel.state.value?.challengeId ?: 0L
        collector.emit(
            ExerciseApi.exerciseService.updateChallengeEndTime(challengeId, selectTime)
        )
    }
}
