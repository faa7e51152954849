/*
 * Wraps a single date string as a BaseData value.
 */
package com.bramenia.android.leo.cm.feedback.data

import com.bramenia.android.vgo.data.BaseData

data class HistoryDateData(
    val date: String
): BaseData()
