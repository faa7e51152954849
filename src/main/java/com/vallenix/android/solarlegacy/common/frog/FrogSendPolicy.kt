/*
 * Send trigger that is true when memory plus persisted entries reach 20, or when more than 60 s
 * have passed since the last true result. Batches are capped at 100.
 */
package com.vallenix.android.solarlegacy.common.frog

import frogcore.SendPolicy

/**
 * 缓存满20条或距上次发送超过60s时发送
 */
class FrogSendPolicy : SendPolicy {

    /**
     * Holds the time of the last true result; the initial 0 makes the first call return true.
     */
    private var nextTime = 0L

    override fun shouldSend(memCacheSize: Int, persistCacheSize: Int): Boolean {
        if (memCacheSize + persistCacheSize >= 20 || System.currentTimeMillis() - nextTime > 60000L) {
            nextTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    override fun getBatchLimit(): Int {
        return 100
    }


}
