/*
 * A shared no-op callback: invoking it calls onInvoke, which does nothing.
 */
package com.vallenix.android.leo.commonview.util

object ScrollToTopCallback : () -> Unit {

    override fun invoke() {
        onInvoke()
    }

    /**
     * 默认回调，不做任何操作
     */
    fun onInvoke() {
    }
}
