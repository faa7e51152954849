/*
 * Carries one page of history rows with a time cursor and a flag for further pages.
 */
package com.bramenia.android.leo.cm.business.exercise.history.model

import com.bramenia.android.vgo.data.BaseData

data class VerticalHistoryPage(
    /** 游标，时间戳*/
    val cursorTime: Long,
    /** 是否有下一页*/
    val hasNext: Boolean,
    /** 历史列表*/
    val histories: List<VerticalHistoryItem>,
) : BaseData()
