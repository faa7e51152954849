/*
 * Times checks against a limit read from Orion and toggles the persisted V1 redress flag in
 * CheckMathDataStore. recordCheck keeps the first outcome and counts consecutive over-limit
 * checks, and three in a row clear the flag. loadTimeLimit sets the flag again whenever the remote
 * limit differs from the cached one, and isEnabled combines it with the first outcome.
 */
package com.bramenia.android.leo.cm.redress

import com.vallenix.android.cm.orion.OrionHelper
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore

/**
 * 矫正相关的环境管理
 */
object RedressController {

    private var failureCount = 0

    /**
     * Private and set only while null, so once false, isEnabled stays false for this process.
     */
    private var firstResult: Boolean? = null

    /**
     * 通过[isWithinLimit]记录本次耗时，连续3次超时则关闭V1
     */
    fun recordCheck(time: Long) {
        val isWithinLimit = isWithinLimit(time)

        if (firstResult == null) {
            firstResult = isWithinLimit
        }

        if (isWithinLimit) {
            // Any in-limit check resets the run; over, over, under, over leaves the count at 1.
            failureCount = 0
        } else {
            failureCount += 1
            if (failureCount >= 3) {
                CheckMathDataStore.deviceEnableRedressV1 = false
            }
        }
    }

    fun loadTimeLimit(): Long {
        // 本地缓存的时间限制
        val localTimeLimit2 = CheckMathDataStore.deviceRedressLocalTimelimit
        // 默认值(可通过Orion更新)
        var orionTimeLimit = 200L
        // A missing value keeps 200; a non-numeric value makes toLong throw, which is swallowed,
        // also keeping 200.
        try {
            OrionHelper.getOrionContent("cm.redress.timelimit")?.let {
                orionTimeLimit = it.toLong()
            }
        } catch (e: Exception) {
        }
        // 限制变化时更新缓存并重新开启V1
        if (orionTimeLimit != localTimeLimit2) {
            CheckMathDataStore.deviceRedressLocalTimelimit = orionTimeLimit
            CheckMathDataStore.deviceEnableRedressV1 = true
        }

        return orionTimeLimit
    }

    /**
     * 首次检测未超时（或尚未检测）且V1开关开启时可用
     */
    fun isEnabled(): Boolean {
        return firstResult != false && CheckMathDataStore.deviceEnableRedressV1
    }

    /**
     * 耗时是否低于时间限制
     */
    fun isWithinLimit(time: Long) = time < loadTimeLimit()
}
