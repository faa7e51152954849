/*
 * Holds the daily task section's visibility flag and task list, and inherits BaseData's validity
 * check unchanged.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData

data class HomeDailyTaskDataVO(
    val isShow: Boolean,
    val taskList: List<HomeDailyTaskItemData>
) : BaseData(), DiffContentItem {
    override fun isContentSame(other: Any?): Boolean {
        // Changing the flag or any task marks the content as changed.
        return other is HomeDailyTaskDataVO && other.isShow == isShow && other.taskList == taskList
    }
}
