/*
 * A grid cell that paints the base background, then the edges chosen by a bit mask, then an
 * optional child. Setting child rewrites the child's own rect to this cell's rect inset by
 * padding, so any later change to rect or padding needs another applyPadding call.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class FormulaCell(rectF: RectF, borderline: Int) : FormulaBoxDrawable(rectF), Indexed {


    private val borderFlags: Int = borderline
    private val borderPaint = Paint().apply {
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

    var child: FormulaBoxDrawable?
        get() = boxdrawable
        set(value) {
            boxdrawable = value
            applyPadding()
        }

    val padding = RectF(2f.dpToPxFloat, 4f.dpToPxFloat, 2f.dpToPxFloat, 4f.dpToPxFloat)

    private var boxdrawable: FormulaBoxDrawable? = null
    override fun draw(canvas: Canvas) {
        // Reset on every draw, and only visible when the shared strokeEnabled is on.
        strokePaint.color = Color.GREEN
        super.draw(canvas)
        drawBorders(canvas)
        boxdrawable?.draw(canvas)

    }

    // 边框位标记: 4 左, 1 右, 8 上, 2 下
    fun drawBorders(canvas: Canvas) {
        // Example: borderline 12 (8 | 4) draws only the top and left edges, and 0 draws none.
        if (borderFlags and 4 > 0) {
            canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, borderPaint)
        }
        if (borderFlags and 1 > 0) {
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, borderPaint)
        }
        if (borderFlags and 8 > 0) {
            canvas.drawLine(rect.left, rect.top, rect.right, rect.top, borderPaint)
        }
        if (borderFlags and 2 > 0) {
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, borderPaint)
        }
    }

    fun applyPadding() {
        // Mutates the child's RectF in place: in a 32dp cell the child spans 2dp to 30dp
        // horizontally and 4dp to 28dp vertically.
        boxdrawable?.rect?.left = rect.left + padding.left
        boxdrawable?.rect?.right = rect.right - padding.right
        boxdrawable?.rect?.top = rect.top + padding.top
        boxdrawable?.rect?.bottom = rect.bottom - padding.bottom
    }

}
