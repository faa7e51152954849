/*
 * Makes easylogger create a new FrogEventLogger on each provider call.
 */
package com.bramenia.android.leo.cm.config.init

import com.bramenia.android.vgo.easylogger.LoggerProvider

object EasyLoggerConfig {
    fun init() {
        LoggerProvider.provider = { FrogEventLogger() }
    }
}
