/*
 * Events for the history screen, of which the only one switches edit mode on or off.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

sealed class QueryHistoryEvent {

    data class SetIsEditing(val isEditing: Boolean) : QueryHistoryEvent()
}
