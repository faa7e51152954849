package evaluate.drawable

import android.graphics.RectF
import com.vallenix.android.leo.commonview.util.DensityUtils

/**
 * Holds the default tag size as a pixel rect at the origin. tagBoundRect reads only its width and
 * height.
 */
object DefaultTagBounds {
    /**
     * 25dp x 28dp 换算后的像素值
     */
    val bounds = RectF(
        0f,
        0f,
        DensityUtils.dpToPxFloat(25f),
        DensityUtils.dpToPxFloat(28f)
    )
}
