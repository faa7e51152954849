/*
 * Dialog events: show, hide, and animation end flagging whether to animate.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.rank

sealed class DialogEvent {
    object Show : DialogEvent()
    data class AnimationEnd(val showAnimation: Boolean) : DialogEvent()
    object Hide : DialogEvent()
}
