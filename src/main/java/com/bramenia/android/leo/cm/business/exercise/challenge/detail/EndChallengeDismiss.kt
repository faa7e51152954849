/*
 * Turns a dismissal while ending a challenge into a one-off Dismiss event on the view model's item
 * flow, emitting no value.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import kotlinx.coroutines.flow.FlowCollector
import livedata.setEvent

internal suspend fun FlowCollector<ExerciseChallengeVO>.endChallengeDismiss(model: ChallengeDetailViewModel) {
    model.itemFlow.setEvent(ChallengeDetailEvent.Dismiss)
}
