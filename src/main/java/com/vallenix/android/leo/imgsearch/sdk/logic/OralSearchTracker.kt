/*
 * Timing tracker whose log events are reported under the name oralSearch.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

/**
 * @Description 口算检索耗时统计
 */
class OralSearchTracker : QueryTimingTracker() {
    override fun getTrackerName(): String {
        return "oralSearch"
    }
}
