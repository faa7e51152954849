/*
 * Sizes a pager to its tallest page and decides per gesture whether the pager or its parent takes
 * the touch. On down the parent is told not to intercept; the first move with unequal x and y
 * offsets fixes the direction, horizontal keeping the pager in charge and vertical releasing the
 * gesture to the parent. Measurement measures every child at unlimited height and then remeasures
 * itself at exactly the largest height.
 */
package com.bramenia.android.leo.cm.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vallenix.android.solarcommonlegacy.ui.FbViewPager
import kotlin.math.abs

class WrapContentHeightViewPager : FbViewPager {
    private var NO_SCROLL = 0
    private val HORIZONTAL_SCROLL = 1
    private val VERTICAL_SCROLL = 2

    // 滑动方向
    private var direction: Int
    private var lastY = 0f
    private var lastX = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        direction = NO_SCROLL
    }

    constructor(context: Context) : super(context) {
        direction = NO_SCROLL
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 首次点击时，设置不拦截
                lastX = x
                lastY = y
                direction = NO_SCROLL
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // 若已有位移方向，通知父布局是否拦截
                if (direction != NO_SCROLL) {
                    // 方向是水平的则设置父布局不拦截，否则拦截
                    parent.requestDisallowInterceptTouchEvent(direction == HORIZONTAL_SCROLL)
                } else { // 若未确定滑动方向
                    // 记录位移增量，用于比较判定滑动方向
                    val xOffset = abs(x - lastX)
                    val yOffset = abs(y - lastY)
                    direction = when {
                        xOffset > yOffset -> {
                            // 设置父布局不拦截，方向为水平
                            parent.requestDisallowInterceptTouchEvent(true)
                            HORIZONTAL_SCROLL
                        }
                        xOffset < yOffset -> {
                            // 设置父布局拦截，方向为竖直
                            parent.requestDisallowInterceptTouchEvent(false)
                            VERTICAL_SCROLL
                        }
                        else -> {
                            NO_SCROLL
                        }
                    }
                }
            }
        }
        // Events are always passed on to the pager whatever the decision.
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            //wrap_content
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            var h = child.measuredHeight
            if (h > height) height = h
        }
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                height,
                MeasureSpec.EXACTLY
            )
        )
    }
}
