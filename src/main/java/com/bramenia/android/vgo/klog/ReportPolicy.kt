/*
 * Sends once 20 entries are cached or more than a minute has passed since the last send, in
 * batches of 100.
 */
package com.bramenia.android.vgo.klog

import frogcore.SendPolicy
import java.util.concurrent.TimeUnit

class ReportPolicy : SendPolicy {

    /**
     * Because this starts at zero, the first check always sends, since the current time minus zero
     * is far over a minute.
     */
    private var lastFlushTime = 0L

    override fun shouldSend(memCacheSize: Int, persistCacheSize: Int): Boolean {
        // 100 log lines per batch and flush if have 20 log lines
        val doFlush = (memCacheSize + persistCacheSize >= 20
                || System.currentTimeMillis() - lastFlushTime > TimeUnit.MINUTES.toMillis(1))
        if (doFlush) {
            lastFlushTime = System.currentTimeMillis()
        }
        return doFlush
    }

    override fun getBatchLimit(): Int = 100

}
