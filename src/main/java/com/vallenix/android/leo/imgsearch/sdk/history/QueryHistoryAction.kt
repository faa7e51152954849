/*
 * Closed set of history-list actions: three argument-free singletons and a deletion that carries
 * list positions.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

sealed class QueryHistoryAction {

    object EmptyAction : QueryHistoryAction()
    object CancelAction : QueryHistoryAction()
    object ConfirmAction : QueryHistoryAction()

    data class DeleteItems(val positions: List<Int>): QueryHistoryAction()

}
