/*
 * Fixed shape geometry: dp-based small and large boxes, the midBounds source box, and point lists
 * used to build paths.
 */
package evaluate.drawable

import android.graphics.RectF
import com.vallenix.android.leo.commonview.util.DensityUtils

object ShapePresets {
    /**
     * The dp conversions run once, when ShapePresets is first accessed, and are kept from then on.
     */
    val smallBounds: RectF = RectF(0f, 0f, DensityUtils.dpToPxFloat(26f), DensityUtils.dpToPxFloat(16f))
    val largeBounds: RectF = RectF(0f, 0f, DensityUtils.dpToPxFloat(58f), DensityUtils.dpToPxFloat(34f))
    val midBounds: RectF = RectF(2f, 2f, 50f, 30f)

    /**
     * Used by GreenPathShape as a start point followed by two (control, end) pairs for quadTo.
     */
    val shapePoints = listOf(
        Pair(2f, 20f),
        Pair(9f, 30f),
        Pair(15f, 30f),
        Pair(21f, 30f),
        Pair(50f, 2f)
    )

    /**
     * Repeats shapePoints and adds (24,2) and (50,30), both lying on the edges of midBounds.
     */
    val detailPoints = listOf(
        Pair(2f, 20f),
        Pair(9f, 30f),
        Pair(15f, 30f),
        Pair(21f, 30f),
        Pair(50f, 2f),
        Pair(24f, 2f),
        Pair(50f, 30f)
    )
}
