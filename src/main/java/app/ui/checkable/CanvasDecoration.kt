/*
 * Contract for drawing an extra shape onto a possibly null canvas with a supplied Paint.
 */
package app.ui.checkable

import android.graphics.Canvas
import android.graphics.Paint

interface CanvasDecoration {
    fun draw(canvas: Canvas?, paint: Paint)
}
