/*
 * Create, destroy and back-press hooks for a result page helper.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

interface ResultPageHelper {
    fun onCreate()
    fun onDestroy()
    fun onBackPressed(): Boolean
}
