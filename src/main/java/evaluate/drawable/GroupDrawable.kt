/*
 * Groups child drawables under one rect. draw paints an optional rounded frame, then each visible
 * child in list order. bindProducer maps the group rect to view space and forwards the producer to
 * every child. Builder clamps the position and hands over its child list and paint.
 */
package evaluate.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RectF
import com.vallenix.android.leo.commonview.view.evaluateimageview.EvaluateImageViewV2

class GroupDrawable(
    boundRectf: RectF,
    direction: Float
) :
    BaseBoundDrawable(boundRectf, direction, false) {

    var children = mutableListOf<BaseBoundDrawable>()
    /**
     * Original rect, kept so that each bindProducer maps from it rather than from the already
     * mapped bound.
     */
    val bound3 = boundRectf

    var showBackground = false
    var cornerRadius = 0f
    var backgroundPaint = Paint()

    class Builder(val position: RectF, val direction: Float) {

        private val children = mutableListOf<BaseBoundDrawable>()
        // Limits not set through withMaxWidth or withMaxHeight reach RectClamper as Int.MAX_VALUE.
        private var maxWidth = Int.MAX_VALUE
        private var maxHeight = Int.MAX_VALUE
        private var showBackground = false
        // Internal so that addBitmapTag can change its colour. build hands this same Paint object
        // to the group.
        internal var paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = EvaluateImageViewV2.lineStrokeWidth
        }
        // No builder method changes this value, so built groups get a radius of 4.
        private var cornerRadius = 4f

        fun build(): GroupDrawable {
            val bound = RectClamper.clampRect(
                position,
                maxWidth,
                maxHeight,
                direction
            )
            return GroupDrawable(bound, direction).apply {
                // The builder's list object itself is assigned, not a copy, so children added to
                // the builder after build also appear in the group.
                this.children = this@Builder.children
                this.showBackground = this@Builder.showBackground
                this.cornerRadius = this@Builder.cornerRadius
                this.backgroundPaint = this@Builder.paint
            }
        }

        fun addChild(drawable: BaseBoundDrawable): Builder {
            children.add(drawable)
            return this
        }

        fun withMaxWidth(maxWidth: Int): Builder {
            this.maxWidth = maxWidth
            return this
        }

        fun withMaxHeight(maxHeight: Int): Builder {
            this.maxHeight = maxHeight
            return this
        }

        fun withShowBackground(isShow: Boolean): Builder {
            this.showBackground = isShow
            return this
        }
    }

    init {
        // Overrides the false passed to the base constructor, so the group answers touches on its
        // own area.
        touchable = true
    }

    override fun hitTest(point: PointF): BaseBoundDrawable? {
        // Children are asked in list order, so the first added child wins even where later
        // children are drawn over it.
        val v = children.firstOrNull {
            it.hitTest(point) != null
        }
        return when {
            (bound.contains(point.x, point.y) || v != null) -> v ?: if (touchable) {
                this
            } else {
                null
            }
            else -> null
        }
    }

    override fun draw(canvas: Canvas) {
        if (showBackground) {
            canvas.drawRoundRect(
                bound,
                cornerRadius,
                cornerRadius,
                backgroundPaint
            )
        }
        children.forEach {
            if(it.isVisible){
                it.draw(canvas)
            }
        }
    }

    override fun bindProducer(producer: ImageProducer) {
        super.bindProducer(producer)
        bound = BoundsCalculator.mapToView(bound3, producer)
        children.forEach {
            it.bindProducer(producer)
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }
}
