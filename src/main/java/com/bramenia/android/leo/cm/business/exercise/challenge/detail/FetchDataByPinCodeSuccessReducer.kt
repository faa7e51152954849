/*
 * Reducer that fills the detail state from a loaded challenge: it stores the challenge and its id,
 * marks the page successful, and sets the ranking and score lists.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO

class FetchDataByPinCodeSuccessReducer(
    private val vo: ExerciseChallengeVO,
    private val viewModel: ChallengeDetailViewModel
) : (ChallengeDetailState) -> ChallengeDetailState {

    override fun invoke(prevState: ChallengeDetailState): ChallengeDetailState {
        // A challenge whose ranking list is null yields an empty ranking list rather than null,
        // while the score items are built by the view model.
        return prevState.copy(
            challengeVo = vo,
            pageState = EmptyState.Success(false),
            challengeId = vo.id,
            rankingList = vo.rankingVOList ?: emptyList(),
            scoreList = viewModel.buildResultItems(vo)
        )
    }
}
