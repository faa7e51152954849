/*
 * Applies the reply after ending a challenge: it posts on a global bus, sends screen events, then
 * stores the returned challenge in state.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import livedata.setEvent
import livedata.setState

internal suspend fun endChallengeResult(model: ChallengeDetailViewModel, vo: ExerciseChallengeVO) {
    LiveEventBus.get<String>("on_challenge_ended").post("")
    model.itemFlow.setEvent(ChallengeDetailEvent.Finish)
    // Retry follows Finish only when at least one ranking entry came back; null or empty skips it.
    if (vo.rankingVOList?.isNotEmpty() == true) {
        model.itemFlow.setEvent(ChallengeDetailEvent.Retry)
    }
    model.mutableState.setState {
        copy(
            challengeVo = vo
        )
    }
}
