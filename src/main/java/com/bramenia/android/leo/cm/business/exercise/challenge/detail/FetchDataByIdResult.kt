/*
 * Stores a fetched challenge in state in a single update, then runs the given callback.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import livedata.setState

internal suspend fun fetchDataByIdResult(
    model: ChallengeDetailViewModel,
    vo: ExerciseChallengeVO,
    callback: () -> Unit
) {
    // Sets the challenge, a Success page, rankings (an empty list when null) and score items built
    // from the same value.
    model.mutableState.setState {
        copy(
            challengeVo = vo,
            pageState = EmptyState.Success(false),
            rankingList = vo.rankingVOList ?: listOf(),
            scoreList = model.buildResultItems(vo)
        )
    }

    // The callback runs only after setState has returned.
    callback()
}
