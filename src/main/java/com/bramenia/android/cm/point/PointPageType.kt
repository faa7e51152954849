/*
 * Lists the screens of the points feature a caller can choose.
 */
package com.bramenia.android.cm.point

enum class PointPageType {
    DAILY_TASK, // 每日任务
    POINT_EXCHANGE, // 积分兑换
    SELECT_CAMERA,
}
