/*
 * Draws a red stroked tick-like mark at the right edge of an item's box. Its path is written in a
 * 180 by 180 unit space and drawn into renderRect, a square of 12 dp times the image scale.
 * bindProducer aligns that square to the mapped box, rotates it by direction and clamps it to the
 * image. bindProducer also sets bound to the mapped, clamped box, so it must run before draw.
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
 * 评估页面的红色描边标记
 */
class WrongMarkShape(boundRectf: RectF, direction: Float) : StrokeShapeDrawable(
    Paint().also {
        it.isAntiAlias = true
        it.style = Paint.Style.STROKE
        it.strokeCap = Paint.Cap.ROUND
        it.strokeJoin = Paint.Join.MITER
        //设置miter 用来防止miter join样式出现毛刺效果
        it.strokeMiter = 4f
        it.color = Color.parseColor("#D93626")
        it.strokeWidth = 1.5f.dpToPxFloat()
    }, boundRectf, direction
) {

    // The path's coordinate space, returned as srcRect; every path point lies inside it.
    val boundsRect = RectF(0f, 0f, 180f, 180f)
    val baseRect = RectF(0f, 0f, 12f.dpToPxFloat(), 12f.dpToPxFloat())

    var renderRect: RectF = RectF(baseRect)

    override fun bindProducer(producer: ImageProducer) {
        val alignedRect = buildRenderRect(shapeBound, producer, direction.toInt())
        renderRect = BoundsCalculator.clampToImage(
            alignedRect, producer
        )
        val viewRect = BoundsCalculator.mapToView(shapeBound, producer)
        bound = BoundsCalculator.clampToImage(
            viewRect, producer
        )
    }

    override fun buildPath(path: Path) {
        // A short curve down to (40, 150), then one long cubic rising to (165, 28).
        path.moveTo(15f, 130f)
        path.quadTo(23f, 135f, 30f, 142f)
        path.quadTo(36f, 149f, 37f, 150f)
        path.quadTo(39f, 152f, 40f, 150f)
        path.cubicTo(60f, 109f, 113f, 64f, 165f, 28f)
    }

    fun buildRenderRect(srcRect: RectF, producer: ImageProducer, direction: Int): RectF {
        val scale = MathUtils.atLeast(producer.imageScale, 0f)
        val bound =
            BoundsCalculator.mapToView(srcRect, producer)
        // At a density of 2 and an image scale of 0.5, 12 dp is 24 px, and the mark becomes 12×12
        // px.
        val w = baseRect.width() * scale
        val h = baseRect.height() * scale
        // Always zero, so the mark touches the box's right edge with no margin.
        val offset = 0f * scale
        return RectAlignHelper(bound, w, h).setHorizontalMargin(offset).alignVerticalCenter()
            .alignRight().rotate(direction).computeRect()
    }

    override fun draw(canvas: Canvas) {
        drawShape(canvas, renderRect, direction)
    }

    override val srcRect: RectF
        get() {
            return boundsRect
        }

}
