/*
 * Fetches a challenge's detail by the given id and emits it only after the view model's formatData
 * pass.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ExerciseChallengeVO>.fetchChallengeDetailSource(
    model: ChallengeDetailViewModel,
    challengeId: Long
) {
    val vo = ExerciseApi.exerciseService.getChallengeDetail(challengeId = challengeId)
    // Collectors receive the formatted value, never the raw server reply.
    emit(model.formatData(vo))
}
