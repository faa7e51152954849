/*
 * Runs posted tasks one at a time, in the order they were posted, on a single background
 * HandlerThread that starts when the object is first used.
 */
package com.bramenia.android.leo.cm.common.frog

import android.os.Handler
import android.os.HandlerThread

object FrogTaskDispatcher {
    private val thread = HandlerThread("FrogTaskHandler")
    private val handler: Handler

    init {
        thread.start()
        handler = Handler(thread.looper)
    }

    fun post(task: () -> Unit) {
        handler.post(FrogTaskRunnable(task))
    }
}
