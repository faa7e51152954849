/*
 * Response model for the badge count; it passes isValid only when the count is zero or more.
 */
package com.bramenia.android.leo.cm.business.home

import com.bramenia.android.vgo.data.BaseData

/**
 * Unread community activity of the user (`/leo-cm-community/android/red-point/count`), shown as the
 * QA tab's badge.
 */
data class HomeQATabPointData(
    val totalCount: Int = 0
) : BaseData() {
    override fun isValid(): Boolean = totalCount >= 0
}
