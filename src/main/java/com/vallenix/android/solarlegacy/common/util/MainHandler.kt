/*
 * One Handler on the main looper carries all posted work. runOnMain skips posting when the caller
 * is already on the main thread, so there the block runs at once, before the call returns.
 */
package com.vallenix.android.solarlegacy.common.util

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object MainHandler {
    @JvmStatic
    val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(block: () -> Unit) {
        handler.post(block)
    }

    @JvmStatic
    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed(block, delayMillis)
    }
}

/** Runs [block] now when on the main thread, else posts it there. */
fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else MainHandler.post(block)
}
