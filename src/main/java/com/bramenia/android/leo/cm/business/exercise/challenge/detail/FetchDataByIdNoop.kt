package com.bramenia.android.leo.cm.business.exercise.challenge.detail

/**
 * Callback that does nothing, for places that need a () -> Unit.
 */
internal object FetchDataByIdNoop : () -> Unit {
    override fun invoke() {

    }
}
