/*
 * One task entry for the user: its id, kind, reward points, whether it is done and, for daily
 * tasks, when it can next be claimed.
 */
package com.bramenia.android.cm.point

import com.bramenia.android.vgo.data.BaseData

data class UserPointVO(
    val done: Boolean = false,
    val taskId: Int = 0,
    val taskName: String = "",
    val taskType: Int = 0,//是否一次性任务 1一次性任务 2每日任务 3签到任务
    val points: Int = 0,
    val availableTime: Long = -1,//可领取时间，对每日任务有效

    ) : BaseData()
