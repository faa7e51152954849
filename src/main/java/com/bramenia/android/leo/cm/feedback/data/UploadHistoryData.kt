/*
 * Holds a batch of history items plus cursorTime, limit and hasMore for paging.
 */
package com.bramenia.android.leo.cm.feedback.data

import com.bramenia.android.vgo.data.BaseData

data class UploadHistoryData(
    val cursorTime: String,
    val data: List<UploadHistoryItemData>,
    val hasMore: Boolean,
    val limit: Int,
) : BaseData()
