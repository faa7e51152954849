package evaluate.drawable

import com.vallenix.android.leo.commonview.util.DensityUtils

/**
 * Converts two fixed spacings from dp to pixels once, on first access.
 */
object Dimens {

    /**
     * 1.5dp 换算后的像素值
     */
    val SMALL_SPACING = DensityUtils.dpToPxFloat(1.5f)
    /**
     * 4dp 换算后的像素值
     */
    val LARGE_SPACING = DensityUtils.dpToPxFloat(4f)
}
