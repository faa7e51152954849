/*
 * Handles an updated challenge after an end-time change: it first sends a Finish event on the view
 * model's item flow, then stores the challenge in the screen state through
 * ChallengeDetailStateUpdate.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import livedata.setEvent
import livedata.setState

class UpdateEndTimeCollector(private val model: ChallengeDetailViewModel) :
    suspend (ExerciseChallengeVO) -> Unit {
    override suspend fun invoke(vo: ExerciseChallengeVO) {
        model.itemFlow.setEvent(
            ChallengeDetailEvent.Finish,
        )
        model.mutableState.setState(ChallengeDetailStateUpdate(vo))
    }
}
