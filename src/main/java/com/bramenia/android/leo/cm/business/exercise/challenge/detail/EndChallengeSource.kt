/*
 * Emits the server's reply to ending the challenge whose id is held in the view model's state.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ExerciseChallengeVO>.endChallengeSource(model: ChallengeDetailViewModel) {
    // With no state yet or a null id, the request is sent with 0.
    val challengeId = model.state.value?.challengeId ?: 0L
    emit(ExerciseApi.exerciseService.endChallenge(challengeId = challengeId))
}
