/*
 * A web view that acts as a nested-scrolling child: every nested-scrolling interface method
 * forwards to one NestedScrollingChildHelper. onTouchEvent offers each mostly vertical move to the
 * parent before the view's own scroll and then offers the leftover after it. While the parent is
 * taking the scroll, the base view is sent a cancel. Once the parent stops, the base view gets a
 * new down event. mNestedYOffset adds up how far the view itself has moved in the window during
 * the current gesture.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.bramenia.android.vgo.webapp.WebAppConfig
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp

open class NestedScrollWebApp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    webAppConfig: WebAppConfig? = null
) : BaseWebApp(context, attrs, webAppConfig), NestedScrollingChild {

    private var mLastMotionY = 0
    private var mLastMotionX = 0
    /**
     * True while the base view has been cancelled because the parent is taking the scroll. It
     * decides whether a later move must restart the base view with a down event.
     */
    private var mChange = false
    /**
     * After each dispatch, index 1 holds how far this view moved in its window.
     */
    private val mScrollOffset = IntArray(2)
    /**
     * After a pre-scroll, index 1 holds how many of the offered vertical pixels the parent
     * consumed.
     */
    private val mScrollConsumed = IntArray(2)
    private var mNestedYOffset = 0

    private var mChildHelper = NestedScrollingChildHelper(this)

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

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val vtev = MotionEvent.obtain(ev)

        val action: Int = ev.actionMasked
        // Action 0 is ACTION_DOWN. Clearing the state here keeps offsets from the previous gesture
        // out of the new one.
        if (action == 0) {
            resetData()
        }
        val y = ev.y.toInt()
        val x = ev.x.toInt()
        // Shifts the event by the total movement in the window so its coordinates stay steady
        // while the parent moves this view.
        ev.offsetLocation(0f, mNestedYOffset.toFloat())
        var returnValue = false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mLastMotionY = y
                mLastMotionX = x
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                returnValue = super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // This is positive when the finger moves up. For example, last 500 and now 480
                // gives 20.
                var deltaY = mLastMotionY - y
                val deltaX = mLastMotionX - x
                val abDeltaX = Math.abs(deltaY)
                val abDeltaY = Math.abs(deltaX)
                // Despite the names, this compares vertical movement against horizontal movement.
                // Only mostly vertical moves are offered to the parent; all other moves go
                // straight to the base view.
                if (abDeltaX > abDeltaY) {
                    if (dispatchNestedPreScroll(
                            0,
                            deltaY,
                            mScrollConsumed,
                            mScrollOffset
                        )
                    ) {
                        deltaY -= mScrollConsumed[1]
                        vtev.offsetLocation(0F, mScrollOffset[1].toFloat())
                        mNestedYOffset += mScrollOffset[1]
                    }

                    val oldScrollY = scrollY
                    mLastMotionY = y - mScrollOffset[1]
                    // Worked case: deltaY -12 with scrollY 5 gives max(-7, 0) = 0. So -5 is
                    // reported as consumed and -7 as unconsumed.
                    val scrolledDeltaY = (oldScrollY + deltaY).coerceAtLeast(0)
                    val unconsumedY = deltaY - (scrolledDeltaY - oldScrollY)

                    if (dispatchNestedScroll(
                            0,
                            scrolledDeltaY - oldScrollY,
                            0,
                            unconsumedY,
                            mScrollOffset
                        )
                    ) {
                        mLastMotionY -= mScrollOffset[1]
                        vtev.offsetLocation(0F, mScrollOffset[1].toFloat())
                        mNestedYOffset += mScrollOffset[1]
                    }

                    // A nonzero consumed or offset value means the parent moved. The first time
                    // this happens, the base view gets one synthetic cancel.
                    if (mScrollConsumed[1] != 0 || mScrollOffset[1] != 0) {
                        if (!mChange) {
                            mChange = true
                            val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0F, 0f, 0)
                            super.onTouchEvent(event)
                        }
                    } else {
                        if (mChange) {
                            mChange = false
                            // The parent has stopped taking the scroll, so the page is restarted
                            // with this move sent as a down event.
                            vtev.action = MotionEvent.ACTION_DOWN
                            super.onTouchEvent(vtev)
                        } else {
                            returnValue = super.onTouchEvent(vtev)
                        }
                        vtev.recycle()
                    }
                } else {
                    returnValue = super.onTouchEvent(vtev)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger going down also ends the nested scroll.
                stopNestedScroll()
                returnValue = super.onTouchEvent(ev)
            }
        }
        return returnValue
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mChildHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mChildHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mChildHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        mChildHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mChildHelper.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return mChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }
}
