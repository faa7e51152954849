/*
 * Writes at debug level under one fixed tag, so these lines can be filtered together in logcat.
 */
package hostlog

import android.util.Log

/** Debug log of the host fallback (ValviVik): which host a request matched and where it retried. */
object HostLog {
    private const val TAG = "ValviVik"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
