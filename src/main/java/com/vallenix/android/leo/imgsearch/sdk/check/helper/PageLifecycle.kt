/*
 * Callback pair for page resume and destruction events.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

interface PageLifecycle {
    fun onResume()
    fun onDestroy()
}
