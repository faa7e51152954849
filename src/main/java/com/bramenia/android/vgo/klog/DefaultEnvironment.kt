/*
 * Environment used when none is given: always reports as not online.
 */
package com.bramenia.android.vgo.klog

class DefaultEnvironment : EnvironmentConfig {

    override fun isOnline(): Boolean = false

}
