/*
 * Holds a user's point total together with their per-task entries.
 */
package com.bramenia.android.cm.point

import com.bramenia.android.vgo.data.BaseData

data class PointVO(
    val totalPoints: Int,
    val taskList: List<UserPointVO>,
) : BaseData()
