/*
 * Receives collected logging params for generic events, clicks and log entries.
 */
package com.bramenia.android.vgo.easylogger

interface EventSink {

    fun onEvent(event: String, params: LoggerParams)

    fun onClick(name: String, params: LoggerParams)

    fun onLog(name: String, params: LoggerParams)


}
