/*
 * Turns a failure while ending a challenge into a Finish event on the view model's item flow, so
 * the screen reacts without an emitted value.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import kotlinx.coroutines.flow.FlowCollector
import livedata.setEvent

internal suspend fun FlowCollector<ExerciseChallengeVO>.endChallengeError(
    model: ChallengeDetailViewModel,
    e: Throwable
) {
    model.itemFlow.setEvent(ChallengeDetailEvent.Finish)
}
