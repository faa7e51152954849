/*
 * Stateless reducer shared as a single object; it switches the page state to loading and leaves
 * every other field of the previous state unchanged.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.vallenix.android.solar.recyclerview.EmptyState

object ShowLoadingReducer : (ChallengeDetailState) -> ChallengeDetailState {
    override fun invoke(prevState: ChallengeDetailState): ChallengeDetailState {
        return prevState.copy(
            pageState = EmptyState.Loading
        )
    }
}
