/*
 * Draws one line from rect's top-left corner to its bottom-right corner over the base background;
 * the builder gives it zero-height rects, so the line is horizontal. Its index records the line's
 * row, which adjustRects uses to find the character drawn at its end.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class UnderlineDrawable(rect: RectF) : FormulaBoxDrawable(rect), Indexed {

    private val linePaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        color = 0xFF272727.toInt()
        strokeWidth = 1f.dpToPxFloat
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND    // set the join to round you want
    }
    private val indexHolder = IndexHolder()
    override val index: Point
        get() = indexHolder.index


    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawLine(rect.left, rect.top, rect.right, rect.bottom, linePaint)
    }
}
