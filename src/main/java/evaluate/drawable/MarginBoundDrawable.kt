package evaluate.drawable

import android.graphics.RectF

open class MarginBoundDrawable(boundRectf: RectF, direction: Float = 0f) :
    GreenPathShape(boundRectf, direction) {

    override fun bindProducer(producer: ImageProducer) {
        super.bindProducer(producer)
        // Passes direction as the margin argument of boundWithMargin.
        bound = BoundsCalculator.boundWithMargin(shapeBound, producer, direction)
    }
}
