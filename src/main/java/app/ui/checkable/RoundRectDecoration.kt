/*
 * Draws rect as a rounded rectangle with corner radii rx and ry using the caller's paint; a null
 * canvas draws nothing.
 */
package app.ui.checkable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class RoundRectDecoration(var rect: RectF, var rx: Float, var ry: Float) : CanvasDecoration {
    override fun draw(canvas: Canvas?, paint: Paint) {
        canvas?.run {
            drawRoundRect(rect, rx, ry, paint)
        }
    }
}
