/*
 * Result page helper that does nothing and never consumes back presses.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

class NoopResultPageHelper : ResultPageHelper {
    override fun onCreate() {}

    override fun onDestroy() {}

    override fun onBackPressed(): Boolean {
        return false
    }
}
