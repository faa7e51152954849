/*
 * Runs a task and reports any Throwable to ErrorLogger, so no error leaves run() on the handler
 * thread.
 */
package com.bramenia.android.leo.cm.common.frog

import db.ErrorLogger

class FrogTaskRunnable(private val task: () -> Unit) : Runnable {
    override fun run() {
        try {
            task.invoke()
        } catch (e: Throwable) {
            ErrorLogger.logError("FrogRunnable", mapOf(), e)
        }
    }
}
