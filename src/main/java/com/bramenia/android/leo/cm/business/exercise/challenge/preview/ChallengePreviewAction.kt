/*
 * The class is sealed, so the ViewModel's when statement has to cover every action. Load carries
 * no data, so a single object serves all calls.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.preview

/**
 * Actions of the challenge preview page: Load (re)fetches the challenge and its questions.
 */
sealed class ChallengePreviewAction {
    object Load : ChallengePreviewAction()
}
