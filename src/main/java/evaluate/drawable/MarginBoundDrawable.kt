package evaluate.drawable

import android.graphics.RectF

/**
 * After the parent's binding, replaces bound with a preset-size box that boundWithMargin places
 * against shapeBound with zero margin.
 */
open class MarginBoundDrawable(boundRectf: RectF, direction: Float = 0f) :
    GreenPathShape(boundRectf, direction) {

    override fun bindProducer(producer: ImageProducer) {
        super.bindProducer(producer)
        bound = BoundsCalculator.boundWithMargin(shapeBound, producer, 0f)
    }
}
