/*
 * Reports a failed fetch by id by applying the matching failure reducer to the view model's state.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import livedata.setState

class FetchDataByIdFailureHandler(
    private val viewModel: ChallengeDetailViewModel
) {
    fun handle(exception: Throwable) {
        viewModel.mutableState.setState(FetchDataByIdFailedReducer(exception))
    }
}
