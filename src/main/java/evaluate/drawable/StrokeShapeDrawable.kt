package evaluate.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF

/**
 * Strokes a path that subclasses build in srcRect coordinates. The path is rotated by direction
 * and stretched into bound, inset by half the stroke width plus strokeOffset. It is rebuilt and
 * transformed on every draw.
 */
abstract class StrokeShapeDrawable(
    val paint: Paint,
    boundRectf: RectF,
    direction: Float
) : BaseBoundDrawable(boundRectf, direction) {

    protected val path = Path()
    protected val shapeBound = RectF(boundRectf)
    var strokeOffset = 0f

    companion object {
        /**
         * One transformer serves all instances, and it allocates a fresh Matrix per call.
         */
        private val transformer = PathTransformer()
    }

    abstract val srcRect: RectF

    protected abstract fun buildPath(path: Path)

    protected fun drawShape(canvas: Canvas, dstRectF: RectF, direction: Float) {
        // The inset keeps the stroke inside dstRectF. For example, stroke width 4 and strokeOffset
        // 1 give an inset of 3, so 0..100 becomes 3..97.
        val offset = paint.strokeWidth / 2 + strokeOffset
        path.reset()
        buildPath(path)
        transformer.transform(
            path,
            srcRect,
            RectF(
                dstRectF.left + offset,
                dstRectF.top + offset,
                dstRectF.right - offset,
                dstRectF.bottom - offset
            ),
            direction
        )
        canvas.drawPath(path, paint)
    }

    override fun draw(canvas: Canvas) {
        drawShape(canvas, bound, direction)
    }

    override fun getIntrinsicHeight(): Int {
        return bound.height().toInt()
    }

    override fun getIntrinsicWidth(): Int {
        return bound.width().toInt()
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    private class PathTransformer {

        fun transform(path: Path, srcRectF: RectF, dstRectF: RectF, direction: Float) {
            val tmpMatrix = Matrix()
            val rect = RectF(srcRectF)
            // Rotates the path about the srcRect centre, then maps srcRect through the same
            // rotation to get the rotated bounding box.
            tmpMatrix.setRotate(direction, rect.centerX(), rect.centerY())
            path.transform(tmpMatrix)
            tmpMatrix.mapRect(rect)
            // FILL may stretch that box unevenly onto dstRectF. For example, a 100 by 50 srcRect
            // turned 90 degrees gives a 50 by 100 box, which is then stretched to dst.
            tmpMatrix.setRectToRect(rect, dstRectF, Matrix.ScaleToFit.FILL)
            path.transform(tmpMatrix)
        }
    }
}
