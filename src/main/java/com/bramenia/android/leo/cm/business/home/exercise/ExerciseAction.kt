/*
 * Actions a view can dispatch to the exercise store: load, retry, or join a challenge by code.
 */
package com.bramenia.android.leo.cm.business.home.exercise

sealed class ExerciseAction {

    object LoadAction : ExerciseAction()

    object RetryAction : ExerciseAction()

    data class JoinChallenge(val code: String) : ExerciseAction()
}
