/*
 * Implements the LogInterface service by writing to a file logger named "cm-logcat". Each message
 * is prefixed with the current epoch milliseconds and the tag.
 */
package com.bramenia.android.leo.cm.config

import com.bramenia.android.cm.log.LogInterface
import com.bramenia.android.cm.logtofile.FileLogManager
import com.bramenia.android.leo.service.api.ServiceImpl

@ServiceImpl
class LogDelegate : LogInterface {
    /**
     * The logger is created on first use. If creation throws, the lazy value stays null for good,
     * so every later log call quietly does nothing and creation is not retried.
     */
    private val logger by lazy {
        try {
            FileLogManager.createLogger("cm-logcat")
        } catch (t: Throwable) {
            // file logging unavailable, log calls are skipped
            null
        }
    }

    override fun logError(tag: Any, log: Any?, t: Throwable?) {
        // The written line has the form "t:<millis> <tag>: <log>", and a null log prints as
        // "null".
        logger?.logDebug("t:${System.currentTimeMillis()} $tag: $log",t)
    }

    override fun logInfo(tag: Any, log: Any?, t: Throwable?) {
        logger?.logInfo("t:${System.currentTimeMillis()} $tag: $log",t)
    }

    override fun logDebug(tag: Any, log: Any?, t: Throwable?) {
        logger?.logError("t:${System.currentTimeMillis()} $tag: $log",t)
    }
}
