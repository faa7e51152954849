/*
 * Paints a filled circle with a 1-based number for one error rectangle, vertically centred on it
 * and placed at its right edge, but kept a radius inside the bitmap's right side. bindProducer
 * recomputes the bound from the producer's mapping, expands it as a RedPathShape would and clamps
 * it to the image. The paints are lazy and shared between badges.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.viewutil.rectFToRect
import evaluate.drawable.BoundedDrawable
import evaluate.drawable.BoundsCalculator
import evaluate.drawable.ImageProducer
import evaluate.drawable.RedPathShape

internal class NumberBadgeDrawable(
    initialBound: RectF,
    private val bitmapRect: Rect,
    private val circleRadius: Int,
    private val index: Int,
    private val numberSize: Int,
    private val circlePaint: Lazy<Paint>,
    private val textPaint: Lazy<Paint>
) : BoundedDrawable(initialBound) {

    override fun draw(canvas: Canvas) {
        // For example, a bound.right of 310 with bitmapRect.right 300 and a radius of 14 gives cx
        // 286.
        val cx = minOf(bound.right, (bitmapRect.right - circleRadius).toFloat())
        val cy = rectFToRect(bound).exactCenterY()
        canvas.drawCircle(cx, cy, circleRadius.toFloat(), circlePaint.value)
        val text = (index + 1).toString()
        textPaint.value.run {
            textSize = numberSize.toFloat()
            // The baseline sits a third of the text size below centre, using integer division, so
            // an 11 px size shifts it by 3.
            val y = rectFToRect(bound).exactCenterY() + numberSize / 3
            canvas.drawText(text, cx, y, textPaint.value)
        }
    }

    override fun bindProducer(producer: ImageProducer) {
        var destRectF = BoundsCalculator.mapToView(boundRect, producer)
        RedPathShape.expandBounds(destRectF)
        destRectF = BoundsCalculator.clampToImage(destRectF, producer)
        bound = destRectF
    }
}
