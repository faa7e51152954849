/*
 * Calls reportLost and swallows any exception after printing its stack trace, so a malformed entry
 * cannot break the caller.
 */
package com.vallenix.android.solarlegacy.common.frog

import android.util.Pair

fun FrogPostWrapper.reportLostSafely(newList: ArrayList<Pair<String, String>>,
                               newSuccess: ArrayList<String>,
                               exception: Exception?) {
    try {
        this.reportLost(newList, newSuccess, exception)
    } catch (ignore: Exception) {
        ignore.printStackTrace()
    }
}
