/*
 * Draws its text at a fixed 18dp size, centered in rect, over the base background.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class TextDrawable(rect: RectF, val text: String) : FormulaBoxDrawable(rect) {

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = 0xFF272727.toInt()
        textSize = 18f.dpToPxFloat
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val fontMetrics = textPaint.fontMetrics
        // ascent is negative: with ascent -20 and descent 6, baseY is -7, so the baseline sits 7px
        // below center and the middle of the glyphs lands on the center.
        val baseY = (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.drawText(text, rect.centerX(), rect.centerY() - baseY, textPaint)
    }

}
