/*
 * A state reducer: given the previous detail state, it returns a copy with only challengeVo
 * replaced by the captured challenge, leaving every other field unchanged.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO

class ChallengeDetailStateUpdate(private val challengeVo: ExerciseChallengeVO) :
    (ChallengeDetailState) -> ChallengeDetailState {
    override fun invoke(prevState: ChallengeDetailState): ChallengeDetailState {
        return prevState.copy(challengeVo = challengeVo)
    }
}
