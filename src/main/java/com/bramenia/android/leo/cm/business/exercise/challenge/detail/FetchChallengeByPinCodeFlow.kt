/*
 * Joins a challenge by pin code through the exercise service, formats the response with the view
 * model, and emits that single value to the given collector.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import kotlinx.coroutines.flow.FlowCollector

class FetchChallengeByPinCodeFlow(
    private val viewModel: ChallengeDetailViewModel,
    private val pinCode: String
) {
    suspend fun collect(collector: FlowCollector<ExerciseChallengeVO>) {
        collector.emit(
            viewModel.formatData(ExerciseApi.exerciseService.joinChallenge(pinCode))
        )
    }
}
