/*
 * Task kinds whose type values match UserPointVO.taskType.
 */
package com.bramenia.android.cm.point

enum class TaskType(val type: Int,val desc: String) {
    ONCE_TASK(1, "一次性任务"),
    DAILY_TASK(2,"每日任务"),
    SIGN_IN(3,"签到任务")
}
