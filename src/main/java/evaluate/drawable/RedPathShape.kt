/*
 * Strokes a red curve made of three cubic segments from CurvePresets, whose bounds serve as its
 * srcRect. bindProducer maps shapeBound into the view and, when expansion is enabled, grows it by
 * 5 dp on the left and right and 2 dp on the top and bottom. It then clamps the result to the
 * image to form bound. setExpandEnabled affects only later bindProducer calls.
 */
package evaluate.drawable

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.vallenix.android.leo.commonview.util.DensityUtils

open class RedPathShape @JvmOverloads constructor(boundRectf: RectF, direction: Float = 0f) :
    StrokeShapeDrawable(Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.MITER
        strokeMiter = 4f
        color = Color.parseColor("#D93626")
        strokeWidth = Dimens.SMALL_SPACING
    }, boundRectf, direction) {

    private var expandEnabled = true

    companion object {
        /**
         * Mutates and returns the same rect, so width grows by twice DensityUtils.dpToPxInt(5) and
         * height by twice dpToPxInt(2).
         */
        fun expandBounds(rectF: RectF): RectF {
            rectF.left -= DensityUtils.dpToPxInt(5)
            rectF.right += DensityUtils.dpToPxInt(5)
            rectF.top -= DensityUtils.dpToPxInt(2)
            rectF.bottom += DensityUtils.dpToPxInt(2)
            return rectF
        }
    }

    override fun bindProducer(producer: ImageProducer) {
        // Expansion is applied before clampToImage, so near an image edge the clamp can cut back
        // the added margin.
        val tempBound = BoundsCalculator.mapToView(shapeBound, producer)
        bound = (
            BoundsCalculator.clampToImage(
                tempBound.apply {
                    if (expandEnabled) expandBounds(
                        this
                    )
                }, producer
            )
        )
    }

    override fun buildPath(path: Path) {
        // Point 0 is the start, and each cubicTo takes the next three points as control, control,
        // end, ending at points[9].
        val points = CurvePresets.points
        path.moveTo(points[0].first, points[0].second)
        path.cubicTo(
            points[1].first,
            points[1].second,
            points[2].first,
            points[2].second,
            points[3].first,
            points[3].second
        )
        path.cubicTo(
            points[4].first,
            points[4].second,
            points[5].first,
            points[5].second,
            points[6].first,
            points[6].second
        )
        path.cubicTo(
            points[7].first,
            points[7].second,
            points[8].first,
            points[8].second,
            points[9].first,
            points[9].second
        )
    }

    override val srcRect: RectF get() = CurvePresets.bounds

    // Changes only the flag and does not recompute bound until the next bindProducer.
    fun setExpandEnabled(expand: Boolean) {
        expandEnabled = expand
    }
}
