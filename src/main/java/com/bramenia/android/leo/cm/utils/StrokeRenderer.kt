/*
 * Draws handwritten strokes, given as point lists, into a new square bitmap, scaled and centered
 * to fit, and returns null when there is nothing to draw.
 */
package com.bramenia.android.leo.cm.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import kotlin.math.max
import kotlin.math.min

object StrokeRenderer {
    fun renderStrokes(size: Int, strokes: List<List<PointF>>?, paint: Paint): Bitmap? {
        if (strokes.isNullOrEmpty() || strokes.all { it.isEmpty() }) return null
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val allPoints = strokes.flatten()
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxX = 0f
        var maxY = 0f
        for (point in allPoints) {
            minX = min(point.x, minX)
            maxX = max(point.x, maxX)
            minY = min(point.y, minY)
            maxY = max(point.y, maxY)
        }
        // The shape is scaled uniformly to fit size minus 4, leaving 2 pixels on each side of the
        // tighter axis. With size 100 and points spanning x 10..60 and y 20..120, scale is
        // min(96/50, 96/100) = 0.96. That gives a 48 by 96 drawing placed from (26, 2).
        val drawSize = (size - 4).toFloat()
        val rawWidth = maxX - minX
        val rawHeight = maxY - minY
        val scale = min(drawSize / rawWidth, drawSize / rawHeight)
        val scaledWidth = rawWidth * scale
        val scaledHeight = rawHeight * scale
        val startX = (size - scaledWidth) / 2f
        val startY = (size - scaledHeight) / 2f
        for (stroke in strokes) {
            val path = Path()
            var lastX = 0f
            var lastY = 0f
            stroke.forEachIndexed { index, point ->
                val drawX = (point.x - minX) * scale + startX
                val drawY = (point.y - minY) * scale + startY
                // Each stroke starts with moveTo. Middle points add a quadratic curve controlled
                // by the previous point and ending at the midpoint to the current one. The last
                // point is reached with lineTo, so a one-point stroke gets moveTo and lineTo to
                // the same spot.
                if (index == 0) {
                    path.moveTo(drawX, drawY)
                }
                if (index == stroke.size - 1) {
                    path.lineTo(drawX, drawY)
                }
                if (index != 0 && index != stroke.size - 1) {
                    path.quadTo(lastX, lastY, (lastX + drawX) / 2f, (lastY + drawY) / 2f)
                }
                lastX = drawX
                lastY = drawY
            }
            canvas.drawPath(path, paint)
        }
        return bitmap
    }
}
