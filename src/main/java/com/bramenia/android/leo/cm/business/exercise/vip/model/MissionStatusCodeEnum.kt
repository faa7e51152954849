/*
 * Maps numeric mission status codes to named outcomes, each with a readable description.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.model

enum class MissionStatusCodeEnum(val statusCode: Int, val des: String) {
    SUCCESS(1, "成功"),

    // 不是VIP
    NOT_VIP(2, "不是VIP"),

    // 前置关卡未通过
    PREV_MISSION_NOT_PASSED(3, "前置关卡未通过"),

    // 没有后续关卡
    NO_SUBSEQUENT_MISSION(4, "没有后续关卡");

    companion object {
        /**
         * Searches all entries in order and returns null for an unknown code, such as 5.
         */
        fun findByStatusCode(statusCode: Int): MissionStatusCodeEnum? =
            values().firstOrNull { it.statusCode == statusCode }
    }
}
