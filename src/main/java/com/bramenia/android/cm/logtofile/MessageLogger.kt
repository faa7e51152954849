/*
 * Three-level, tag-free logging contract; createLogger returns an implementation that writes
 * asynchronously.
 */
package com.bramenia.android.cm.logtofile

interface MessageLogger {

    fun logError(message: String, error: Throwable?)

    fun logInfo(message: String, error: Throwable?)

    fun logDebug(message: String, error: Throwable?)
}
