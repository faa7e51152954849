package com.bramenia.android.cm.webappcommand

import android.content.Context
import logreport.LogReporter

object CheckMathLogger {

    val defaultTag = "Default"

    fun logEvent(context: Context, text: String): Boolean {
        LogReporter.log(context, "CheckMath", text)
        return true
    }
}
