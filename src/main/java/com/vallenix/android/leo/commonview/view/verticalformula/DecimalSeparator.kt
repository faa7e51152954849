/*
 * Draws a single decimal-separator character centered in its rect, on top of the base box
 * background. The character is chosen once, when the object is constructed, from the current
 * locale.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bramenia.android.cm.locale.utils.LanguageInfo
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import appcontext.AppContextHolder
import app.locale.LocaleInfo

class DecimalSeparator(rect: RectF) : FormulaBoxDrawable(rect) {

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = 0xFF272727.toInt()
        textSize = 18f.dpToPxFloat
        textAlign = Paint.Align.CENTER
    }

    /**
     * Evaluated once per instance: "," when LocaleInfo.get returns the commonLocal of INDONESIAN
     * or VIETNAMESE, and "." for anything else, so a locale change only shows up in new instances.
     */
    private val separator = run {
        val inputLan = LocaleInfo.get(
            AppContextHolder.getInstance()
        )
        when (inputLan) {
            LanguageInfo.INDONESIAN.commonLocal -> ","
            LanguageInfo.VIETNAMESE.commonLocal -> ","
            else -> "."
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val metrics = textPaint.fontMetrics

        val baseY = (metrics.ascent + metrics.descent) / 2
        canvas.drawText(separator, rect.centerX(), rect.centerY() - baseY, textPaint)
    }

}
