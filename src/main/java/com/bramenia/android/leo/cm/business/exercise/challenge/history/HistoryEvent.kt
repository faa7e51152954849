/*
 * Challenge history events; FinishLoadMore carries whether the last page arrived.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

sealed class HistoryEvent {
    data class FinishLoadMore(val isLastPage: Boolean) : HistoryEvent()
}
