/*
 * Action run after login that emits a refresh event only when the current state marks start as
 * enabled.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import livedata.setEvent

class StartAfterLoginAction(
    private val viewModel: ChallengeDetailViewModel
) : () -> Unit {
    override operator fun invoke() {
        // A null state value counts as not enabled, so nothing is emitted.
        if (viewModel.state.value?.isStartEnable == true) {
            viewModel.itemFlow.setEvent(ChallengeDetailEvent.Refresh)
        }
    }
}
