/*
 * The two actions that challenge history takes: reload from the first page, or fetch the next
 * page.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

sealed class ChallengeHistoryAction {

    object Refresh : ChallengeHistoryAction()

    object LoadMore : ChallengeHistoryAction()
}
