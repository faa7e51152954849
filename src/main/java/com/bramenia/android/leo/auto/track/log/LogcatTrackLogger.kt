/*
 * Default logger in LeoTrackManager. Its log body is empty, so calls have no effect.
 */
package com.bramenia.android.leo.auto.track.log

class LogcatTrackLogger : TrackLogger {

    override fun log(level: LogLevel, message: String, extras: Map<String, Any>, e: Exception?) {
    }

}
