/*
 * State reducer for a failed fetch by id: copies the previous state and replaces only the page
 * state with an error carrying the exception.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.vallenix.android.solar.recyclerview.EmptyState

class FetchDataByIdFailedReducer(
    private val exception: Throwable
) : (ChallengeDetailState) -> ChallengeDetailState {
    override fun invoke(prevState: ChallengeDetailState): ChallengeDetailState {
        return prevState.copy(
            pageState = EmptyState.Error(exception)
        )
    }
}
