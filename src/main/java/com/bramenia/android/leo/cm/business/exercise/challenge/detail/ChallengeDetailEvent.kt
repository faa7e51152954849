/*
 * One-off events for the challenge detail screen; only ShowToast carries data, and the rest are
 * plain signals such as navigation, refresh, finish or error.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

sealed class ChallengeDetailEvent {
    data class ShowToast(val message: String) : ChallengeDetailEvent()
    object NavigateBack : ChallengeDetailEvent()
    object Refresh : ChallengeDetailEvent()
    object Dismiss : ChallengeDetailEvent()
    object Finish : ChallengeDetailEvent()

    object Retry : ChallengeDetailEvent()

    object Error : ChallengeDetailEvent()
}
