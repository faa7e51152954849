/*
 * Timing tracker whose log events are reported under the name oralCheck.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

/**
 * @Description 口算计算耗时统计
 */
class OralCheckTracker : QueryTimingTracker() {
    override fun getTrackerName(): String {
        return "oralCheck"
    }
}
