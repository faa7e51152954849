package com.vallenix.android.leo.imgsearch.sdk.history

/**
 * One-off events from the history list's view model to its fragment.
 */
sealed class QueryHistoryEvent2 {
    /** A page was loaded; the flag is passed on to the list's finishLoadMore. */
    data class LoadMoreFinished(val hasMore: Boolean) : QueryHistoryEvent2()

    /** A pull-to-refresh finished. */
    object RefreshFinished : QueryHistoryEvent2()

    /** A deletion started: show the loading dialog. */
    object ShowLoading : QueryHistoryEvent2()

    /** A deletion ended, done or failed: hide the loading dialog. */
    object HideLoading : QueryHistoryEvent2()

    /** The selected items were deleted: leave edit mode. */
    object ResetEditing : QueryHistoryEvent2()
}
