/*
 * Declares a bare internal RuntimeException with no message, cause or members.
 */
package com.bramenia.android.leo.cm.crashreport

internal class UploadLogEvent : RuntimeException()
