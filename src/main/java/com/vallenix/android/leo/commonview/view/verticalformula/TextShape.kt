/*
 * Draws its text centred both ways inside the shape's rect.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class TextShape(rect: RectF, var text: String) :
    FormulaBoxDrawable(rect),
    Indexed by IndexHolder() {

    val textPaint = TextPaint().apply {
        isAntiAlias = true
        color = 0xFF272727.toInt()
        textSize = 18f.dpToPxFloat()
        // CENTER alignment makes the x passed to drawText the text's horizontal middle.
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val metrics = textPaint.fontMetrics
        // Ascent is negative, so this is the glyph middle's offset from the baseline. With ascent
        // -20 and descent 5 it is -7.5, and the baseline lands 7.5 below centerY.
        val y = (metrics.descent + metrics.ascent) / 2
        canvas.drawText(text, rect.centerX(), rect.centerY()-y, textPaint)
    }
}
