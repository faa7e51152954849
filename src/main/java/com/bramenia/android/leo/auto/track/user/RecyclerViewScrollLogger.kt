/*
 * Scroll listener that runs each time a list settles. It logs the range of visible adapter
 * positions, with a serialized form of the first and last visible items, to the tracking logger
 * set in LeoTrackManager.
 */
package com.bramenia.android.leo.auto.track.user

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.auto.track.LeoTrackManager
import com.bramenia.android.leo.auto.track.log.LogLevel
import ui.view.serializeItemAt

class RecyclerViewScrollLogger : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only settled scrolls are logged, not each drag or fling frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // Other layout managers are skipped. With no visible items, both positions are
            // RecyclerView.NO_POSITION (-1).
            val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = it.findLastVisibleItemPosition()
            val startContent = recyclerView.serializeItemAt(firstVisibleItemPosition)
            val endContent = recyclerView.serializeItemAt(lastVisibleItemPosition)
            // Example: with items 3 through 8 visible, the message shows the range [3-8].
            LeoTrackManager.logger.log(LogLevel.USER, "RecyclerView展示区间[$firstVisibleItemPosition-$lastVisibleItemPosition], startContent=$startContent, endContent=$endContent")
        }

    }

}
