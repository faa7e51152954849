/*
 * Base for drawables that own a hit-test rect, bound, which subclasses recompute from image
 * coordinates in bindProducer. The base bindProducer leaves bound unchanged.
 */
package evaluate.drawable

import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable

abstract class BaseBoundDrawable(
    boundRectf: RectF,
    val direction: Float = 0f,
    isTouchEnable: Boolean = false
) :
    Drawable() {

    var bound: RectF = boundRectf
    var touchable: Boolean = isTouchEnable

    open fun bindProducer(producer: ImageProducer) {

    }

    /**
     * Returns this drawable only when the point lies inside bound and touchable is set. If either
     * check fails, the result is null.
     */
    open fun hitTest(point: PointF): BaseBoundDrawable? {
        return if (bound.contains(point.x, point.y) && touchable) {
            this
        } else {
            null
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    var userData: Any? = null
}
