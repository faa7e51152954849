/*
 * Process-wide holder of the active delegate and log level, replaced only through setDelegate;
 * starts as NoOpFrogDelegate and -1.
 */
package com.vallenix.android.solarlegacy.common.frog

object FrogManager2 {
    var delegate: FrogDelegate = NoOpFrogDelegate
        private set
    var logLevel = -1
        private set

    fun setDelegate(frogDelegate: FrogDelegate, logLevel: Int) {
        delegate = frogDelegate
        this.logLevel = logLevel

    }
}
