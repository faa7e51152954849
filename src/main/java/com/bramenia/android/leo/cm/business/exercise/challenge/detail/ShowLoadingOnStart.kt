/*
 * Puts the detail page into its loading state by applying the loading reducer to the view model's
 * state.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import livedata.setState

class ShowLoadingOnStart(
    private val viewModel: ChallengeDetailViewModel
) {
    operator fun invoke() {
        viewModel.mutableState.setState(ShowLoadingReducer)
    }
}
