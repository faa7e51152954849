/*
 * Abstract drawable that keeps the rectangle it was built with as boundRect and always reports
 * itself opaque, while setAlpha and setColorFilter have no effect.
 */
package evaluate.drawable

import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF

/**
 * BoundedDrawable 定义了边界的drawable
 * 这个Drawable默认定下了边界以后就不会改变
 */
abstract class BoundedDrawable @JvmOverloads constructor(
    boundRectf: RectF,
    direction: Float = 0f
) : BaseBoundDrawable(boundRectf, direction) {

    val boundRect: RectF = boundRectf

    /**
     * Ignored, so alpha changes from callers never reach this drawable.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(filter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

}
