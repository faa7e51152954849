/*
 * Callback that sends one Error event while showCreateComplete is set, clearing the flag first so
 * repeat calls do nothing.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import livedata.setEvent

internal class FetchDataCallback(private val model: ChallengeDetailViewModel) : () -> Unit {
    override fun invoke() {
        if (model.showCreateComplete) {
            model.showCreateComplete = false
            model.itemFlow.setEvent(ChallengeDetailEvent.Error)
        }
    }
}
