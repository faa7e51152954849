/*
 * Categories a tracking log entry can be tagged with. Scroll logging uses USER.
 */
package com.bramenia.android.leo.auto.track.log

enum class LogLevel {
    SYSTEM,
    USER,
    NETWORK
}
