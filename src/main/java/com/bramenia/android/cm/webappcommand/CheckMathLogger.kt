/*
 * Holds the shared default tag and passes log text to LogReporter.shareTextChooser under the
 * CheckMath label, always returning true.
 */
package com.bramenia.android.cm.webappcommand

import android.content.Context
import share.checkmath.LogReporter

object CheckMathLogger {

    val defaultTag = "Default"

    fun logEvent(context: Context, text: String): Boolean {
        LogReporter.shareTextChooser(context, "CheckMath", text)
        return true
    }
}
