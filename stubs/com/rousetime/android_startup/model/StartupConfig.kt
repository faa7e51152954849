// A stand-in for the android-startup library (com.rousetime.android_startup), because it is not served.
package com.rousetime.android_startup.model

/** Settings of one startup run: log level and how long await() blocks at most (ms). */
class StartupConfig private constructor(val loggerLevel: LoggerLevel, val awaitTimeout: Long) {

    /**
     * Only log level and timeout can be set; the library's builder also takes a listener and a
     * statistics switch.
     */
    class Builder {
        private var loggerLevel = LoggerLevel.NONE
        private var awaitTimeout = 10000L

        fun setLoggerLevel(level: LoggerLevel) = apply { loggerLevel = level }

        fun setAwaitTimeout(timeoutMillis: Long) = apply { awaitTimeout = timeoutMillis }

        fun build() = StartupConfig(loggerLevel, awaitTimeout)
    }
}
