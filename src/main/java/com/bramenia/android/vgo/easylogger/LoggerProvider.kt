/*
 * Holds a global sink factory; getEventSink invokes it on every call and returns null while unset.
 */
package com.bramenia.android.vgo.easylogger

object LoggerProvider {

    var provider: (() -> EventSink)? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    fun getEventSink(): EventSink? = provider?.invoke()
}
