/*
 * A touch listener that fires onTap only when a press starts inside the view and ends inside it. A
 * move outside the bounds cancels the press. The listener also keeps the view's pressed state in
 * step with the press. Subclasses supply onTap and receive the release point.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * 按下并在view范围内抬起时回调点击
 */
abstract class PressClickListener  : View.OnTouchListener {
    /**
     * Shared across the events of one gesture; it is set by an inside down and cleared by a move
     * outside.
     */
    var pressed = false
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        // The rect starts at 0,0 because MotionEvent x and y are relative to this view.
        val viewRect = Rect(0, 0, v.width, v.height)
        when (action) {
            MotionEvent.ACTION_DOWN ->                     // 按下时标记按压状态
                if (isPointInside(event.x, event.y, viewRect)) {
                    pressed = true
                    v.isPressed = true
                }
            MotionEvent.ACTION_MOVE -> {
                // 移出view范围时取消按压
                if (!isPointInside(event.x, event.y, viewRect)) {
                    pressed = false
                    v.isPressed = false
                }
            }
            // A tap needs both an earlier inside press and an inside release; the pressed visual
            // is cleared either way.
            MotionEvent.ACTION_UP -> {
                if (pressed && isPointInside(event.x, event.y, viewRect)) {
                    onTap(v, PointF(event.x, event.y))
                }
                v.isPressed = false
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent does not receive
        // them.
        return true
    }

    /**
     * 判断当前位置是否落在view的边界内
     * @param x x
     * @param y y
     * @param viewRect viewRect
     * @return true/false
     */
    fun isPointInside(
        x: Float,
        y: Float,
        viewRect: Rect,
    ): Boolean {
        // The coordinates are truncated to int, and Rect.contains excludes the right and bottom
        // edges.
        return viewRect.contains(
            x.toInt(),
            y.toInt()
        )
    }

    abstract fun onTap(view: View, point: PointF)
}
