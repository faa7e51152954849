/*
 * Sink for tracking messages. Extras default to an empty map and the exception defaults to null,
 * so callers can pass only a level and a message.
 */
package com.bramenia.android.leo.auto.track.log

interface TrackLogger {

    fun log(level: LogLevel, message: String, extras: Map<String, Any> = emptyMap(), e: Exception? = null)

}
