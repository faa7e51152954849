/*
 * Holds an event name together with its parameters as a single string.
 */
package com.bramenia.android.cm.webappcommand

class WebAppEvent(
    val eventName: String,
    val eventParams: String
)
