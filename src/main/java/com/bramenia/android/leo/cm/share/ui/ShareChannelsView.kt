/*
 * Shows share channels as a four-column grid and always leaves out FACEBOOK. Nothing is shown
 * until setOnChannelClickListener runs; that call binds the adapter, layout manager and spacing,
 * adds the tap listener, and loads the items. Taps are caught by a GestureDetector inside an item
 * touch listener. The listener maps the tapped child's adapter position into the same filtered
 * list the adapter holds.
 */
package com.bramenia.android.leo.cm.share.ui

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.share.ShareType
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

/**
 * 以四列网格显示分享渠道（不含Facebook）
 */
class ShareChannelsView(val recyclerView: RecyclerView, val channels: List<ShareType>) {

    private val adapter = MultiTypeAdapter<ShareType>(
        AdapterBuilder().register(ShareType::class.java, ShareTypeProvider())
    )

    fun setOnChannelClickListener(onChannelClick: (ShareType) -> Unit) {
        // The adapter and the touch listener get this same filtered list, so an adapter position
        // indexes the right channel.
        val sourceItems = channels.filter { it != ShareType.FACEBOOK }
        val layoutManager = GridLayoutManager(recyclerView.context, 4)
            .apply { spanSizeLookup = ChannelSpanSizeLookup() }
        recyclerView.bind(adapter, layoutManager, ChannelItemDecoration())
        recyclerView.addOnItemTouchListener(ChannelTouchListener(recyclerView, onChannelClick, sourceItems))
        adapter.setSourceItems(sourceItems)
        adapter.notifyDataSetChanged()
    }

    class ChannelSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Each item takes one of the four spans, so seven channels lay out as a row of 4 and a
            // row of 3.
            return 1
        }
    }

    class ChannelItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds only a 15 dp gap below each item and no offset on the other sides.
            outRect.set(0, 0, 0, dpToPx(15))
        }
    }

    class ChannelTouchListener(
        private val recyclerView: RecyclerView,
        private val onChannelClick: (ShareType) -> Unit,
        private val list: List<ShareType>
    ) : RecyclerView.OnItemTouchListener {

        private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                e ?: return false
                // Finds the item under the tap point; a tap on empty grid space hits no child and
                // is ignored.
                val child: View? = recyclerView.findChildViewUnder(e.x, e.y)
                child ?: return false
                val x = e.x - (if (child.left >= 0) child.left else 0)
                val y = e.y - (if (child.top >= 0) child.top else 0)
                val adapterPosition = recyclerView.getChildAdapterPosition(child)
                // Uses the adapter position as an index into list, which is the filtered list the
                // adapter was given.
                onChannelClick(list[adapterPosition])
                // Returns false so the tap is not consumed and the detector keeps receiving
                // events.
                return false
            }
        })

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Feeds every event to the detector so it can recognise a single tap. Returning false
            // never intercepts, so the RecyclerView still handles scrolling itself.
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }
    }
}
