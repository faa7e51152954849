/*
 * Completion step for the end-time update that emits a dismiss event on the view model's item
 * flow.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import livedata.setEvent

class UpdateEndTimeCompletion(
    private val viewModel: ChallengeDetailViewModel
) {
    operator fun invoke() {
        viewModel.itemFlow.setEvent(ChallengeDetailEvent.Dismiss)
    }
}
