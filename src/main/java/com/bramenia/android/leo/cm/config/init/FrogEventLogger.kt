/*
 * Forwards easylogger events to FrogProxy. Each call creates a builder, copies every parameter
 * onto it as an extra and then logs. onEvent and onClick use the "page_name" parameter as the
 * page, or an empty string if it is absent, while onLog logs only the event name.
 */
package com.bramenia.android.leo.cm.config.init

import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.vgo.easylogger.EventSink
import com.bramenia.android.vgo.easylogger.LoggerParams

class FrogEventLogger : EventSink {
    override fun onEvent(event: String, loggerParams: LoggerParams) {
        // page_name is also copied as an ordinary extra by the loop below.
        val loggerPage = loggerParams["page_name"] ?: ""
        var builder = FrogProxy.create()
        loggerParams.forEach {
            // The builder is reassigned with whatever extra returns, so chaining works whether
            // extra returns the same builder or a new one.
            builder = builder.extra(it.key, it.value)
        }
        builder.logEvent(loggerPage, event)
    }

    override fun onClick(event: String, loggerParams: LoggerParams) {
        val loggerPage = loggerParams["page_name"] ?: ""
        var builder = FrogProxy.create()
        loggerParams.forEach {
            builder = builder.extra(it.key, it.value)
        }
        builder.logClick(loggerPage, event)
    }

    override fun onLog(event: String, loggerParams: LoggerParams) {
        var builder = FrogProxy.create()
        loggerParams.forEach {
            builder = builder.extra(it.key, it.value)
        }
        builder.log(event)
    }

}
