/*
 * Calls cb on the activity's next ON_RESUME, then removes the observer so it fires only once.
 */
package com.bramenia.android.leo.cm.utils.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

fun FragmentActivity.runOnceOnResume(cb: () -> Unit) {
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            cb()
            lifecycle.removeObserver(this)
        }
    })
}
