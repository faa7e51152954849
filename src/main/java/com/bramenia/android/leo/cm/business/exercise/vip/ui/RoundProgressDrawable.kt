/*
 * Draws a horizontal pill-shaped progress bar: a full-width grey track, a yellow fill covering
 * progress / max of the width, and a translucent white strip near the top of the fill once it is
 * wide enough. The corner radius is recomputed from the bounds height on every draw. Setting
 * progress or max does not invalidate, so the caller must request a redraw afterwards.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class RoundProgressDrawable : Drawable() {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E4EBF2")
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFC505")
        style = Paint.Style.FILL
    }

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4CFFFFFF")
        style = Paint.Style.FILL
    }

    /**
     * Reused by boundsRect so draw allocates no Rect, and overwritten by copyBounds on each read.
     */
    private val bounds = Rect()

    /**
     * The fill fraction is progress / max, so progress 3 with max 10 fills 30% of the width.
     */
    var progress = 0f

    var max = 10f

    private var radius = 8f

    override fun draw(canvas: Canvas) {
        val rect = boundsRect
        // Half the height makes both ends semicircles: bounds 16px high give radius 8.
        radius = rect.height() / 2f
        canvas.drawRoundRect(
            rect.left.toFloat(),
            rect.top.toFloat(),
            rect.right.toFloat(),
            rect.bottom.toFloat(),
            radius,
            radius,
            trackPaint
        )
        val left = rect.left.toFloat()
        val width = (progress / max) * rect.width()
        val right = left + width
        // A rounded rect needs a width of more than two radii. With radius 8, a 12px fill fails
        // this test and becomes a 16px-wide circle at the left end. When progress is 0, nothing is
        // drawn.
        if (width / 2f > radius) {
            canvas.drawRoundRect(
                left,
                rect.top.toFloat(),
                right,
                rect.bottom.toFloat(),
                radius,
                radius,
                progressPaint
            )
        } else if (progress != 0f) {
            // Too short for a rounded bar: draw a dot at the start instead
            canvas.drawCircle(left + radius, rect.exactCenterY(), radius, progressPaint)
        }

        // The strip is inset 5dp from each end of the fill and spans 3dp to 7dp below the top. It
        // is drawn only when the fill is wider than those 10dp of insets.
        if (width > 10f.dpToPxFloat()) {
            canvas.drawRoundRect(
                left + 5f.dpToPxFloat(),
                rect.top + 3f.dpToPxFloat(),
                right - 5f.dpToPxFloat(),
                rect.top + 7f.dpToPxFloat(),
                radius,
                radius,
                highlightPaint
            )
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    val boundsRect: Rect
        get() {
            copyBounds(bounds)
            return bounds
        }
}
