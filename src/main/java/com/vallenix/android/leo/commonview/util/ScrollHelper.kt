/*
 * Smoothly scrolls a RecyclerView with a LinearLayoutManager so that a target item sits at the top
 * plus an offset, then calls a callback once scrolling has stopped. smoothScrollToPosition starts
 * a TopSmoothScroller and registers a scroll listener. The scroller's onStop sets scrollPending.
 * The callback then fires through consumePendingScrollEnd, either at once if the list is already
 * idle or later when the listener sees the idle state. Because consumePendingScrollEnd clears the
 * flag, one stop yields one callback.
 */
package com.vallenix.android.leo.commonview.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollHelper(private val recyclerView: RecyclerView) {
    /**
     * A flag to indicate whether the scroll end will be triggered.
     */
    private var scrollPending = false
    /**
     * The listener added by the latest smoothScrollToPosition call.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Whether the target item is measured together with its decorations.
     */
    var autoScrollEnabled = true
    /**
     * Time per pixel = default time per pixel / speedFactor.
     */
    var speedFactor = 1.0f

    /**
     * Returns true only after a scroller has stopped and the list is idle. It clears the flag at
     * the same time, so the same stop is never reported twice.
     */
    fun consumePendingScrollEnd(newState: Int): Boolean {
        if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollPending = false
            return true
        }
        return false
    }

    /**
     * If the layout manager is not a LinearLayoutManager, nothing is scrolled and the callback is
     * never invoked. Clearing scrollPending first discards a stop left over from an earlier
     * scroll.
     */
    fun smoothScrollToPosition(position: Int, completeCallback: () -> Any, scrollTopOffset: Int) {
        scrollPending = false
        (recyclerView.layoutManager as? LinearLayoutManager)?.let{
            val scroll: RecyclerView.SmoothScroller = TopSmoothScroller(scrollTopOffset, this, completeCallback, recyclerView.context)
            scroll.targetPosition = position
            it.startSmoothScroll(scroll)
            // The listener from the previous call is removed, so only the latest one runs
            // consumePendingScrollEnd.
            scrollListener?.let { l -> recyclerView.removeOnScrollListener(l) }
            // This listener stays registered after it has run; only the next call to this method
            // removes it.
            recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (consumePendingScrollEnd(newState)) {
                        completeCallback.invoke()
                    }
                }
            }.also { l -> scrollListener = l })
        }
    }


    /**
     * Scrolls the target item to the top, shifted by [offset].
     */
    private class TopSmoothScroller(private val offset: Int, private val scrollHelper: ScrollHelper,
                                    private val completeCallback: () -> Any, context: Context
    ) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
            val layoutManager = layoutManager
            if (layoutManager == null || !layoutManager.canScrollVertically()) {
                return 0
            }
            val params = view.layoutParams as RecyclerView.LayoutParams
            val top: Int
            val bottom: Int
            if (scrollHelper.autoScrollEnabled) {
                top = layoutManager.getDecoratedTop(view) - params.topMargin
                bottom = (layoutManager.getDecoratedBottom(view)
                        + params.bottomMargin)
            } else {
                top = view.top - params.topMargin
                bottom = view.bottom - params.bottomMargin
            }
            val start = layoutManager.paddingTop
            val end = layoutManager.height - layoutManager.paddingBottom
            // Only the top bound and the padding start affect the result, because the
            // calculateDtToFit override ignores the other arguments.
            return calculateDtToFit(top, bottom, start, end, snapPreference)
        }

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Always aligns the item top with the top padding plus offset. For example, padding 0,
            // item top 250 and offset 20 give -230, so the item moves up 230 px and ends at y 20.
            return boxStart - viewStart + offset
        }

        /**
         * Time per pixel = default time per pixel / speedFactor.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // For example, a speedFactor of 2 halves the time per pixel, so the scroll runs twice
            // as fast.
            return super.calculateSpeedPerPixel(displayMetrics) / scrollHelper.speedFactor
        }

        /**
         * Uses linear timing instead of deceleration when speedFactor is at least 3.
         */
        override fun calculateTimeForDeceleration(dx: Int): Int {
            return if (scrollHelper.speedFactor < 3) {
                super.calculateTimeForDeceleration(dx)
            } else {
                calculateTimeForScrolling(dx)
            }
        }

        /**
         * Runs when the smooth scroller finishes or is stopped. Setting the flag before checking
         * the scroll state lets either this check or the scroll listener, whichever sees idle
         * first, invoke the callback.
         */
        override fun onStop() {
            super.onStop()
            scrollHelper.scrollPending = true
            // 列表已处于静止状态时直接回调
            if (scrollHelper.consumePendingScrollEnd(scrollHelper.recyclerView.scrollState)) {
                completeCallback.invoke()
            }
        }
    }

}
