/*
 * One-off events the exercise store emits: navigate to a detail by id, navigate back, or dismiss.
 */
package com.bramenia.android.leo.cm.business.home.exercise

sealed class ExerciseEvent {

    data class NavigateToDetail(val id: String) : ExerciseEvent()

    object NavigateBackEvent : ExerciseEvent()

    object DismissEvent : ExerciseEvent()
}
