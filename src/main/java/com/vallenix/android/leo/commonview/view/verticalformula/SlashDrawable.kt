/*
 * Draws a curved stroke inside its rect, from the top-right corner to the bottom-left, over the
 * base background.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class SlashDrawable(rect: RectF) : FormulaBoxDrawable(rect) {

    /**
     * Kept separate from the base strokePaint, so the curve is drawn whether or not the shared
     * strokeEnabled flag is on.
     */
    private val strokePaint2 = Paint().apply {
        isDither = true
        isAntiAlias = true
        color = 0xFF272727.toInt()
        strokeWidth = 1f.dpToPxFloat
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND    // set the join to round you want
    }

    private val slashPath = Path()
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Reset on each draw so the path does not collect segments across frames.
        slashPath.reset()
        val h = rect.height()
        slashPath.moveTo(rect.right, rect.top)
        slashPath.quadTo(rect.right, rect.top + h * 0.8229f, rect.left, rect.bottom)
        strokePaint2.isAntiAlias = true
        strokePaint2.isDither = true

        canvas.drawPath(slashPath, strokePaint2)
    }
}
