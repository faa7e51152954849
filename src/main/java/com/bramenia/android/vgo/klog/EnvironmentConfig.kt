/*
 * Tells Klog whether to report to the online or test endpoint.
 */
package com.bramenia.android.vgo.klog

interface EnvironmentConfig {

    fun isOnline(): Boolean

}
