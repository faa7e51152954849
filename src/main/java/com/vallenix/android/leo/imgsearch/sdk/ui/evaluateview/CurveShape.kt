/*
 * Draws a short curved stroke as a small handle beside an evaluated region rather than over the
 * whole region. The path is built in a fixed 180 by 180 source space. bindProducer maps the shape
 * bound into view space and computes a handle rectangle hugging its right edge, and draw then
 * renders the path into that handle rectangle. Until bindProducer runs, the handle sits at the
 * origin with its unscaled 12 dp size.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import evaluate.drawable.BoundsCalculator
import evaluate.drawable.ImageProducer
import evaluate.drawable.RectAlignHelper
import evaluate.drawable.StrokeShapeDrawable
import util.MathUtils

/**
 * Returns a new Paint on every call, so each CurveShape owns its paint and a color change on one
 * does not reach the others.
 */
private fun curvePaint() = Paint().apply {
    isAntiAlias = true
    style = Paint.Style.STROKE
    strokeCap = Paint.Cap.ROUND
    strokeJoin = Paint.Join.MITER
    strokeMiter = 4f
    color = Color.parseColor("#D93626")
    strokeWidth = dpToPxFloat(1.5f)
}

class CurveShape(
    boundRectf: RectF,
    direction: Float,
) : StrokeShapeDrawable(curvePaint(), boundRectf, direction) {

    private val handleRect = RectF(0f, 0f, dpToPxFloat(12f), dpToPxFloat(12f))
    private var currentRect = RectF(handleRect)

    private val shapeRect = RectF(0f, 0f, 180f, 180f)
    override val srcRect: RectF get() = shapeRect

    override fun bindProducer(producer: ImageProducer) {
        // The direction is truncated toward zero, so 90.7 degrees rotates the handle as 90.
        val expectedRect = computeHandleRect(shapeBound, producer, direction.toInt())
        currentRect = BoundsCalculator.clampToImage(expectedRect, producer)
        bound = BoundsCalculator.clampToImage(
            BoundsCalculator.mapToView(shapeBound, producer), producer
        )
    }

    override fun buildPath(path: Path) {
        // Coordinates are in the srcRect space. The stroke runs from near the top right to near
        // the bottom left of the 180 by 180 box, bending toward control point (80, 80).
        path.moveTo(170f, 10f)
        path.quadTo(
            80f,
            80f,
            10f,
            170f
        )
    }

    private fun computeHandleRect(srcRect: RectF, imageProducer: ImageProducer, direction: Int): RectF {
        // A negative image scale is raised to 0, which collapses the handle to zero size. With
        // scale 2, the 12 dp handle becomes twice that width on screen.
        val scale = MathUtils.coerceAtLeast(imageProducer.imageScale, 0f)
        val imageRect = BoundsCalculator.mapToView(srcRect, imageProducer)

        val halfWidth = handleRect.width() * scale
        val halfHeight = handleRect.height() * scale
        val offsetX = 0 * scale

        val expectedRect = RectAlignHelper(imageRect, halfWidth, halfHeight)
            .setHorizontalMargin(offsetX)
            .alignVerticalCenter()
            .alignRight()
            .rotate(direction)
            .computeRect()

        return expectedRect
    }

    override fun draw(canvas: Canvas) {
        drawShape(canvas, currentRect, direction)
    }
}
