/*
 * With no arguments it describes an empty last page: results null, cursorTime 0 and hasNext false,
 * which hasNextPage reports as is.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

/**
 * One page of the check/search history: its queries (newest first), the cursor (the createdTime
 * of the page's last query) to ask for the next page with, and whether older queries remain.
 */
class CheckHistoryVO(
    val results: List<OralEvaluateResultVO>? = null,
    val cursorTime: Long = 0L,
    val hasNext: Boolean = false
) : BaseData() {

    fun hasNextPage(): Boolean = hasNext
}
