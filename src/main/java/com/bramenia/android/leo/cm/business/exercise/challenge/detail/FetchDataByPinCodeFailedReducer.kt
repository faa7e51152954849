/*
 * State reducer for a failed pin-code fetch: keeps every other field of the previous state and
 * sets the page state to an error holding the exception.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import com.vallenix.android.solar.recyclerview.EmptyState

class FetchDataByPinCodeFailedReducer(
    private val exception: Throwable
) : (ChallengeDetailState) -> ChallengeDetailState {
    override fun invoke(prevState: ChallengeDetailState): ChallengeDetailState {
        return prevState.copy(
            pageState = EmptyState.Error(exception)
        )
    }
}
