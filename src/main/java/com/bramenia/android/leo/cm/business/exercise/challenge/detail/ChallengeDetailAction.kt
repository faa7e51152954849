/*
 * Actions for the challenge detail screen; only UpdateEndTime carries data, a selected end time as
 * a Long.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

sealed class ChallengeDetailAction {
    data class UpdateEndTime(val selectTime: Long) : ChallengeDetailAction()

    object Loading : ChallengeDetailAction()
    object Finished : ChallengeDetailAction()
    object Cancelled : ChallengeDetailAction()
}
