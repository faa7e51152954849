/*
 * Draws a bitmap with an index number into an offscreen buffer, then scales that buffer into
 * bound. bindProducer places bound as a tag above the constructor rect in view space, or below it
 * when direction is 180, and then clamps it inside the image. Until bindProducer runs, bound is
 * the constructor rect.
 */
package evaluate.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import com.vallenix.android.leo.commonview.util.DensityUtils

class BitmapTagDrawable(
    boundRectf: RectF,
    var bitmap: Bitmap,
    var index: Int,
    var tagBound: RectF,
    direction: Float
) :
    BaseBoundDrawable(boundRectf, direction, false) {

    /**
     * Keeps the constructor rect so that every bindProducer recomputes from it instead of from the
     * already mapped bound.
     */
    private val bound2 = boundRectf
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Allocated once at the size of the bitmap passed in and reused by every draw.
     */
    private val buffer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888)
    val textPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
        color = Color.parseColor("#542C20")
        textSize = DensityUtils.dpToPxFloat(14f)
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        // render bitmap to buffer, for clean background, and rotate 180 if direction is 180
        val bufferCanvas = Canvas(buffer)
        // Clears the reused buffer so that pixels from the previous draw do not show through.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Only a direction of exactly 180 rotates. The matrix turns both the bitmap and the index
        // text about the buffer centre.
        val matrix = if (direction == 180f) {
            Matrix().apply {
                postRotate(180f, buffer.getWidth() / 2f, buffer.getHeight() / 2f)
            }
        } else {
            Matrix()
        }
        bufferCanvas.setMatrix(matrix)
        val dst = RectF(0f, 0f, buffer.getWidth() * 1f, buffer.getHeight() * 1f)
        bufferCanvas.drawBitmap(bitmap, null, dst, null)
        bufferCanvas.drawText(
            index.toString(),
            buffer.getWidth() / 2f,
            buffer.getHeight() - DensityUtils.dpToPxFloat(10f),
            textPaint
        )

        // draw buffer to canvas
        canvas.drawBitmap(buffer, null, bound, bitmapPaint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun bindProducer(producer: ImageProducer) {
        bound = BoundsCalculator.tagBoundRect(bound2, producer, tagBound, direction).let {
            BoundsCalculator.clampToImage(it, producer)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }
}
