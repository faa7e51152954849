/*
 * Counts in memory how many times each key was recorded and when it was last recorded; lastKey is
 * set by callers.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

/**
 * 记录每个 key 的展示次数和最近一次展示时间
 */
class UsageTracker {
    private val usageCounts = HashMap<String, ShowTimesRecord>()
    var lastKey = ""

    fun isLatestUsedOnce(key: String): Boolean {
        val usage = getUsage(key)
        // True only when the key has been recorded exactly once and equals lastKey; a key never
        // recorded gives false.
        return usage?.showTimes == 1 && key == lastKey
    }

    /**
     * 记录使用事件
     */
    fun recordUsage(key: String?) {
        key ?: return
        val record = usageCounts[key] ?: ShowTimesRecord()
        record.showTimes += 1
        record.lastResumeTime = System.currentTimeMillis()
        // Only a new record is stored here; an existing record is changed in place.
        if (usageCounts[key] == null) {
            usageCounts[key] = record
        }
    }

    /**
     * 获取使用记录（无使用则返回 null）
     */
    fun getUsage(key: String?): ShowTimesRecord? = usageCounts[key]

}
