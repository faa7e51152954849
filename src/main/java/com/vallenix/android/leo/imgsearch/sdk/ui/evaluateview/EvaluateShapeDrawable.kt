/*
 * Draws one evaluated question region that switches between two looks: a corner-bitmap outline
 * when selected and a question drawable otherwise. The region starts in image coordinates.
 * bindProducer converts it to view coordinates with a scale-then-translate matrix built from the
 * ImageProducer, and also maps the producer's initial image rect into transformedRect. draw and
 * hitTest both use overrideRect when it is set and the mapped bound otherwise, so they always
 * agree on where the region is.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.utils.ext.toRectF
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.ImageProducer

class EvaluateShapeDrawable(
    boundRectf: RectF,
    direction: Float,
) : BaseBoundDrawable(boundRectf, direction, true) {
    /**
     * This copy keeps the original image-space rect, because bound is overwritten with view
     * coordinates on each bindProducer.
     */
    private val initialRect = RectF(boundRectf)
    private val strokeShape = CornerBitmapShape(boundRectf, direction)
    private val questionDrawable = QuestionDrawable(boundRectf, direction)

    var selected: Boolean = false
    var config: ImageScaleSnapshot? = null
    private var pendingRect: RectF? = null
    var overrideRect: RectF? = null
    var transformedRect = RectF()
        private set
    private var producer: ImageProducer? = null

    override fun draw(canvas: Canvas) {
        val rect = getEffectiveRect()

        val targetDrawable = if (selected) {
            // The chosen child's bound is overwritten on every draw, so the children follow the
            // effective rect and keep no position of their own.
            strokeShape.bound.set(rect)
            strokeShape
        } else {
            questionDrawable.bound.set(rect)
            producer?.let { questionDrawable.updateTagRect(it) }
            questionDrawable
        }

        targetDrawable.draw(canvas)
    }

    override fun bindProducer(producer: ImageProducer) {
        super.bindProducer(producer)
        this.producer = producer

        bound = mapRectWithProducer(initialRect, producer)
        val matrix = buildProducerMatrix(producer)
        val initImageRect = producer.initImageRect.toRectF()
        mapRectInto(initImageRect, transformedRect, matrix)

        // A pending base rect replaces overrideRect only when an override is already active. With
        // no override, setBaseRect changes neither drawing nor hit testing.
        if (overrideRect != null) {
            pendingRect?.let {
                overrideRect = mapRectWithProducer(it, producer)
            }
        }
    }

    /**
     * Sets the same item on this drawable and on both children, whichever child is currently
     * shown.
     */
    fun applyItem(item: EvaluateItem<*>) {
        userData = item
        questionDrawable.userData = item
        strokeShape.userData = item
    }

    fun applyCornerBitmaps(cornerBitmaps: CornerBitmaps) {
        strokeShape.cornerBitmaps = cornerBitmaps
    }

    override fun hitTest(point: PointF): BaseBoundDrawable? {
        val rect = getEffectiveRect()
        // A point inside the rect still misses when touchable is false.
        return if (rect.contains(point.x, point.y) && touchable) this else null
    }

    fun getBaseRect(): RectF = pendingRect ?: initialRect

    fun setBaseRect(rect: RectF?) {
        pendingRect = rect
    }

    fun getEffectiveRect(): RectF {
        return overrideRect ?: bound
    }

    fun buildProducerMatrix(producer: ImageProducer): Matrix {
        val matrix = Matrix()
        // The translation puts the image center at the view center. With viewWidth 1000,
        // imageScale 2 and imageCenter.x 300, x = 300 maps to 2*300 + (500 - 600) = 500.
        val offsetX = producer.viewWidth / 2f - producer.imageScale * producer.imageCenter.x
        val offsetY = producer.viewHeight / 2f - producer.imageScale * producer.imageCenter.y
        matrix.postScale(producer.imageScale, producer.imageScale)
        matrix.postTranslate(offsetX, offsetY)
        return matrix
    }

    private fun mapRectWithProducer(srcRect: RectF, producer: ImageProducer): RectF {
        val mappedRect = RectF()
        return mapRectInto(srcRect, mappedRect, buildProducerMatrix(producer))
    }

    fun mapRectInto(srcRect: RectF, dstRect: RectF, matrix: Matrix): RectF {
        matrix.mapRect(dstRect, srcRect)
        return dstRect
    }
}
