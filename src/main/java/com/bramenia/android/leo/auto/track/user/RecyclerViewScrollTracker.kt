/*
 * Adds a fresh scroll logger per call, so calling twice on one view logs each settle twice.
 */
package com.bramenia.android.leo.auto.track.user

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewScrollTracker {

    fun attachScrollListener(view: RecyclerView) {
        view.addOnScrollListener(RecyclerViewScrollLogger())
    }

}
