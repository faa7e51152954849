/*
 * Strokes a green two-segment quadratic path, defined in the ShapePresets.midBounds coordinate
 * space, and keeps two rectangles. bindProducer sets the drawing bound through
 * BoundsCalculator.tagBoundForType, which depends on type. It separately maps shapeBound into view
 * space as boundRect, which hitTest uses. Until bindProducer runs, hit tests use a copy of the
 * construction rect.
 */
package evaluate.drawable

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

/**
 * The stroke width comes from Dimens.SMALL_SPACING at construction, not from the final bound.
 */
open class GreenPathShape @JvmOverloads constructor(boundRectf: RectF, direction: Float = 0f, val type: Int = 0) :
    StrokeShapeDrawable(Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        /**
         * With a MITER join and a miter limit of 4, corners sharper than that limit fall back to a
         * bevel.
         */
        strokeJoin = Paint.Join.MITER
        strokeMiter = 4f
        color = Color.parseColor("#00A354")
        strokeWidth = Dimens.SMALL_SPACING
    }, boundRectf, direction) {

    // Copied so that later changes to the caller's rect do not move the hit area. bindProducer
    // replaces it.
    private var boundRect = RectF(boundRectf)

    override fun bindProducer(producer: ImageProducer) {
        // Unlike bound, boundRect ignores type, so the touch area can differ from the drawn area.
        bound = BoundsCalculator.tagBoundForType(shapeBound, producer, direction, type)
        boundRect = BoundsCalculator.mapToView(shapeBound, producer)
    }

    override fun buildPath(path: Path) {
        val shapePoints = ShapePresets.shapePoints
        // The path uses the start point, then two (control, end) pairs: (2,20), then
        // (9,30)->(15,30), then (21,30)->(50,2).
        path.moveTo(shapePoints[0].first, shapePoints[0].second)
        path.quadTo(
            shapePoints[1].first,
            shapePoints[1].second,
            shapePoints[2].first,
            shapePoints[2].second
        )
        path.quadTo(
            shapePoints[3].first,
            shapePoints[3].second,
            shapePoints[4].first,
            shapePoints[4].second
        )
    }

    override fun hitTest(point: PointF): BaseBoundDrawable? {
        // RectF.contains is inclusive on left and top and exclusive on right and bottom. A
        // non-touchable shape never reports a hit.
        return if (boundRect.contains(point.x, point.y) && touchable) this else null
    }

    override val srcRect: RectF get() = ShapePresets.midBounds
}
