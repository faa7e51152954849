/*
 * Logs events, views and clicks by name; params default to null so they can be omitted.
 */
package com.bramenia.android.leo.camera

interface StatisticsLogger {
  fun loggerEvent(eventName: String, params: Map<String, Any?>? = null)
  fun loggerView(eventName: String, params: Map<String, Any?>? = null)
  fun loggerClick(eventName: String, params: Map<String, Any?>? = null)
}
