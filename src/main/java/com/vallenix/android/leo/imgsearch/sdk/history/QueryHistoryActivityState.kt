/*
 * Holds the history screen's single UI flag, which records whether editing mode is on.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import com.bramenia.android.vgo.data.BaseData

data class QueryHistoryActivityState(
    val isEditing: Boolean = false
) : BaseData()
