/*
 * Turns touch events on the crop view into drag calls on its TouchRect, tracking at most two
 * pointers in slots 0 and 1. On each down, the pointer's position is hit-tested and the mode is
 * stored in hitModes. A miss (mode 1) returns false, so the gesture is not consumed. While a drag
 * is active, each move sends every tracked pointer's delta since its last position to
 * TouchRect.onDrag with that pointer's mode. Any up or pointer-up clears activeRect, which ends
 * the drag until a new down hits.
 */
package com.vallenix.android.leo.commonview.crop

import android.view.MotionEvent
import android.view.View

class CropTouchListener : View.OnTouchListener {
    /**
     * Non-null only between a hitting down and the next up or pointer-up; ACTION_MOVE does nothing
     * while it is null.
     */
    private var activeRect: TouchRect? = null
    private val lastX = FloatArray(2)
    private val lastY = FloatArray(2)
    private val hitModes = IntArray(2)
    private val downX = FloatArray(2)
    private val downY = FloatArray(2)

    val touchRect = TouchRect()

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        val action = event.actionMasked
        // Capped at 2 because each per-pointer array holds only two slots, so any third finger is
        // ignored.
        val pointerCount = if (event.pointerCount >= 2) 2 else 1
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX[0] = event.x
                downY[0] = event.y
                hitModes[0] = touchRect.hitTest(downX[0], downY[0])
                if (hitModes[0] != 1) {
                    activeRect = touchRect
                    lastX[0] = event.x
                    lastY[0] = event.y
                }
                return hitModes[0] != 1
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                downX[1] = event.getX(1)
                downY[1] = event.getY(1)
                // This hit-tests the second pointer's down position and records its start point.
                hitModes[1] = touchRect.hitTest(downX[1], downY[1])
                if (hitModes[1] != 1) {
                    activeRect = touchRect
                    lastX[1] = downX[1]
                    lastY[1] = downY[1]
                }
                return hitModes[1] != 1
            }

            MotionEvent.ACTION_MOVE -> {
                if (activeRect != null) {
                    for (index in 0 until pointerCount) {
                        val deltaX = event.getX(index) - lastX[index]
                        val deltaY = event.getY(index) - lastY[index]
                        activeRect!!.onDrag(hitModes[index], deltaX, deltaY)
                        lastX[index] = event.getX(index)
                        lastY[index] = event.getY(index)
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                activeRect = null
                return true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                activeRect = null
            }
        }
        return true
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return if (v == null || event == null) {
            false
        } else {
            handleTouch(v, event)
        }
    }

}
