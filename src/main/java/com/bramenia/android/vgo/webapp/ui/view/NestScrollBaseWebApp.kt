/*
 * Lets a web view act as a nested-scrolling child, so a parent can take vertical drags before and
 * after the page does. onTouchEvent offers each move to the parent as a pre-scroll, then reports
 * the rest as consumed or unconsumed, while the NestedScrollingChild methods delegate to a
 * NestedScrollingChildHelper. While the parent is taking the drag, the web view gets one synthetic
 * cancel. When the parent stops, it gets a fresh down so its own scrolling resumes. Per-gesture
 * state is reset on each ACTION_DOWN.
 */
package com.bramenia.android.vgo.webapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.bramenia.android.vgo.webapp.WebAppConfig
import androidx.core.view.MotionEventCompat
import androidx.core.view.NestedScrollingChild

class NestScrollBaseWebApp @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     webAppConfig: WebAppConfig? = null
) : BaseWebApp(context, attrs , webAppConfig), NestedScrollingChild {

    /**
     * Last y, shifted by how far the parent moved the view, so the next delta is not skewed by
     * that move.
     */
    private var mLastMotionY: Int = 0
    /**
     * True while the web view has been cancelled and the parent owns the drag.
     */
    private var mChange: Boolean = false
    /**
     * Total window shift of the view during this gesture, added to events that are passed on
     * unmodified.
     */
    private var mNestedYOffset: Int = 0

    /**
     * Reused out-arrays that the helper fills in; index 1 holds the vertical part.
     */
    private val mScrollOffset = IntArray(2)
    private val mScrollConsumed = IntArray(2)

    private var mChildHelper = NestedScrollingChildHelper(this)

    /**
     * mChildHelper is declared above, so it already exists when this overridden setter reaches it.
     */
    init {
        isNestedScrollingEnabled = true
    }

    private fun resetData() {
        mChange = false
        mNestedYOffset = 0
        mScrollConsumed[0] = 0
        mScrollConsumed[1] = 0
        mScrollOffset[0] = 0
        mScrollOffset[1] = 0

    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        // The copy is taken before the offset below, so newEvent keeps raw coordinates plus only
        // this move's shifts; it is the event forwarded on moves.
        var newEvent = MotionEvent.obtain(event)
        val action = MotionEventCompat.getActionMasked(event)
        if (action == MotionEvent.ACTION_DOWN) {
            resetData()
        }

        val y = event.y.toInt()

        event.offsetLocation(0f, mNestedYOffset.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. Example: last 500 and now 470 give deltaY 30;
                // if the parent pre-consumes 10, 20 remains.
                var deltaY = mLastMotionY - y
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    deltaY -= mScrollConsumed[1]
                    newEvent.offsetLocation(0f, mScrollOffset[1].toFloat())
                    mNestedYOffset += mScrollOffset[1]
                }

                val scrollY = scrollY
                mLastMotionY = y - mScrollOffset[1]

                // The page's own share is only estimated, clamped at the top. With scrollY 0 and
                // deltaY -30, dyConsumed is 0, so all -30 goes to the parent as unconsumed.
                val newScrollY = Math.max(0, scrollY + deltaY)
                val dyConsumed = newScrollY - scrollY
                val dyUnconsumed = deltaY - dyConsumed

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, mScrollOffset)) {
                    mLastMotionY -= mScrollOffset[1]
                    newEvent.offsetLocation(0f, mScrollOffset[1].toFloat())
                    mNestedYOffset += mScrollOffset[1]
                }

                // Any parent consumption or view shift means the parent has this move. The web
                // view is cancelled once and then gets nothing until the parent stops.
                if (mScrollConsumed[1] != 0 || mScrollOffset[1] != 0) {
                    if (!mChange) {
                        //取消 本次 事件
                        mChange = true
                        super.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
                    }
                    return handled
                } else if (mChange) {
                    //手势修改
                    mChange = false
                    // Replaying this move as a down restarts the web view's gesture at the current
                    // point instead of continuing from the cancelled one.
                    newEvent.action = MotionEvent.ACTION_DOWN
                    super.onTouchEvent(newEvent)
                    newEvent.recycle()
                    return handled
                }

                handled = super.onTouchEvent(newEvent)
                newEvent.recycle()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
                handled = super.onTouchEvent(event)
            }
            // A second finger ends nested scrolling for the rest of the gesture.
            MotionEvent.ACTION_POINTER_DOWN ->{
                stopNestedScroll()
                handled = super.onTouchEvent(event)
            }

        }
        return handled

    }


    /**
     * These overrides only forward to mChildHelper, which keeps track of the parent found by
     * startNestedScroll.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mChildHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mChildHelper.isNestedScrollingEnabled()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mChildHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mChildHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        mChildHelper.stopNestedScroll()

    }

}
