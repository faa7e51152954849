/*
 * One daily task entry; only taskID is required, and an entry defaults to done with type 1.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.vgo.data.BaseData

data class HomeDailyTaskItemData(
    val taskID: Int,
    val taskName: String = "",
    val taskPoint: Int = 0,
    val taskType: Int = 1,
    val done: Boolean = true
) : BaseData()
