/*
 * Draws a horizontal progress bar: a white rounded track and a yellow rounded fill whose width is
 * progress over max of the track. setProgress and setMax only store values, so a change shows on
 * the next draw.
 */
package app.ui.progress

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.vallenix.android.leo.utils.ext.dpToPx

class ProgressDrawable : Drawable() {
    private var progress: Float = 0f
    private var max: Float = 10f
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFC505")
        style = Paint.Style.FILL
    }
    private var radius = 10f
    private val bounds = Rect()
    /**
     * Copies the current bounds into one reused Rect and returns that instance, so draw's change
     * to it is undone on the next call.
     */
    fun getBoundsCopy(): Rect {
        copyBounds(bounds)
        return bounds
    }

    override fun draw(canvas: Canvas) {
        // 绘制背景
        val bounds = getBoundsCopy()
        bounds.left += dpToPx(5)
        // A radius of half the height makes both ends fully round.
        radius = bounds.height() / 2f
        canvas.drawRoundRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            radius,
            radius,
            backgroundPaint
        )

        // 绘制进度条
        val progressRight = bounds.left + (bounds.width() * (progress / max))
        // Example: with a track 200 px wide, progress 3 and max 10, the fill ends 60 px to the
        // right of the inset left edge.
        canvas.drawRoundRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            progressRight,
            bounds.bottom.toFloat(),
            radius,
            radius,
            progressPaint
        )
    }

    override fun setAlpha(alpha: Int) {
        // Do not set alpha for this drawable
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do not set color filter for this drawable
    }

    override fun getOpacity() = PixelFormat.OPAQUE

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun setMax(max: Float) {
        this.max = max
    }
}
