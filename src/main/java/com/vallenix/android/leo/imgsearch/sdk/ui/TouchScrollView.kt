/*
 * A ScrollView that does not intercept touches landing on one registered view, so that view keeps
 * the gesture while everything else scrolls as usual.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView

class TouchScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    private val handlerLocation = IntArray(2)

    private var needNotInterceptView: View? = null

    /**
     * Compares the touch's raw screen coordinates with the view's on-screen bounds, edges
     * included. A view at (0,100) that is 50px tall matches rawY from 100 through 150. Returns
     * false when no view is set.
     */
    private fun needNotIntercept(ev: MotionEvent): Boolean {
        needNotInterceptView?.let { view ->
            view.getLocationOnScreen(handlerLocation)
            val rangeLeft: Float = handlerLocation[0].toFloat()
            val rangeRight: Float = (handlerLocation[0] + view.width).toFloat()
            val rangeTop: Float = handlerLocation[1].toFloat()
            val rangeBottom: Float = (handlerLocation[1] + view.height).toFloat()
            if (ev.rawX in rangeLeft..rangeRight && ev.rawY in rangeTop..rangeBottom) {
                return true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (needNotIntercept(ev)) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Only one view is kept, and a later call replaces it.
     */
    fun setNeedNotInterceptView(needNotInterceptView: View) {
        this.needNotInterceptView = needNotInterceptView
    }
}
