/*
 * Base drawable for every formula item: it owns the item's RectF and can paint a rounded fill and
 * a rounded outline over that rect. Subclasses call super.draw first so this background sits
 * beneath their own content. Layout code positions items by mutating rect in place.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.vallenix.android.leo.commonview.util.DensityUtils
import com.vallenix.android.leo.utils.ext.dpToPxFloat

open class FormulaBoxDrawable(val rect: RectF) : Drawable() {

    var fillEnabled: Boolean = false
    val fillPaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = Color.WHITE
    }

    companion object {
        /**
         * Shared by all instances, so switching it on outlines every item at once.
         */
        var strokeEnabled: Boolean = false
    }

    val strokePaint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        strokeWidth = 1f.dpToPxFloat
        color = Color.RED
        style = Paint.Style.STROKE
    }

    var radius = DensityUtils.dpToPxFloat(2f)

    override fun draw(canvas: Canvas) {
        if (fillEnabled) {
            // Fill is painted before the stroke so the outline stays visible on top.
            canvas.drawRoundRect(
                rect.left,
                rect.top,
                rect.left + rect.width(),
                rect.top + rect.height(),
                radius,
                radius,
                fillPaint
            )
        }
        if (strokeEnabled) {
            canvas.drawRoundRect(
                rect.left,
                rect.top,
                rect.left + rect.width(),
                rect.top + rect.height(),
                radius,
                radius,
                strokePaint
            )
        }


    }

    /**
     * Alpha and color filters are ignored, so painting always uses the paints' own colors.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.OPAQUE


}
