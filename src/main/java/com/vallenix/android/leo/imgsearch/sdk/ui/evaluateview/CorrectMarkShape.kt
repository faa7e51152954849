/*
 * Draws a green stroked mark for an item, built from preset cubic curves and fitted into a
 * rectangle derived from the item's box. bindProducer maps the box into view space for bound and
 * computes renderRect, whose size is iconRect scaled by the image scale. draw then renders the
 * path into renderRect. Because renderRect is computed only in bindProducer, showIcon and iconRect
 * must be set before it runs for them to take effect.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import evaluate.drawable.BoundsCalculator
import evaluate.drawable.CurvePresets
import evaluate.drawable.ImageProducer
import evaluate.drawable.RectAlignHelper
import evaluate.drawable.StrokeShapeDrawable
import util.MathUtils
import kotlin.math.min

/**
 * 评估页面正确标记
 */
class CorrectMarkShape(boundRectf: RectF, direction: Float) :
    StrokeShapeDrawable(
        Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeJoin = Paint.Join.MITER
            it.strokeMiter = 4f
            it.color = Color.parseColor("#00A354")
            it.strokeWidth = 1.5f.dpToPxFloat()
        }, boundRectf, direction
    ) {

    var showIcon = false

    // The shorter side of the item box in image units; it gives iconRect its default square size.
    val side = min(boundRectf.height(), boundRectf.width())

    var iconRect = RectF(0f, 0f, side, side)

    // The coordinate space in which the preset points used by buildPath are expressed.
    override val srcRect: RectF
        get() {
            return CurvePresets.bounds
        }

    var renderRect = RectF()

    override fun bindProducer(producer: ImageProducer) {
        bound = BoundsCalculator.mapToView(shapeBound, producer)
        renderRect = calcRenderRect(shapeBound, producer, direction)
    }

    override fun buildPath(path: Path) {
        // Needs at least ten points: a start point, then three cubic segments that each take two
        // control points and an end point.
        val points = CurvePresets.points
        path.moveTo(points[0].first.toFloat(), points[0].second.toFloat())
        path.cubicTo(
            points[1].first.toFloat(), points[1].second.toFloat(),
            points[2].first.toFloat(), points[2].second.toFloat(),
            points[3].first.toFloat(), points[3].second.toFloat()
        )
        path.cubicTo(
            points[4].first.toFloat(), points[4].second.toFloat(),
            points[5].first.toFloat(), points[5].second.toFloat(),
            points[6].first.toFloat(), points[6].second.toFloat()
        )

        path.cubicTo(
            points[7].first.toFloat(), points[7].second.toFloat(),
            points[8].first.toFloat(), points[8].second.toFloat(),
            points[9].first.toFloat(), points[9].second.toFloat()
        )
    }

    fun buildRect(outRect: RectF, w: Float, h: Float, direction: Float): RectF {
        // With showIcon the mark is centred in the box; otherwise it sits against the box's right
        // edge, vertically centred. Either way the result is rotated by direction.
        if (showIcon) {
            return RectAlignHelper(
                outRect, w, h
            ).alignVerticalCenter().alignHorizontalCenter().rotate(direction.toInt()).computeRect()
        } else {
            return RectAlignHelper(
                outRect, w, h
            ).alignRight().alignVerticalCenter().rotate(direction.toInt()).computeRect()
        }
    }

    fun calcRenderRect(srcRect: RectF, producer: ImageProducer, direction: Float): RectF {
        // A negative scale is raised to 0. For a 200×80 box, side is 80, so at an image scale of
        // 0.5 the mark is 40×40.
        val scale = MathUtils.atLeast(producer.imageScale, 0f)
        val w = iconRect.width() * scale
        val h = iconRect.height() * scale

        return BoundsCalculator.clampToImage(
            buildRect(
                BoundsCalculator.mapToView(srcRect, producer), w, h, direction
            ), producer
        )
    }

    override fun draw(canvas: Canvas) {
        drawShape(canvas, renderRect, direction)
    }
}
