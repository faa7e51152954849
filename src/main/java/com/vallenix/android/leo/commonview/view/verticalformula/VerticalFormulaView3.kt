/*
 * Draws a list of FormulaBoxDrawable items, each of which carries its own rect and draws itself.
 * setContent replaces the list and then requests a layout and a redraw. onMeasure ignores the
 * parent's specs and sizes the view exactly to the largest right and bottom edges among the item
 * rects. With an empty list the view measures 0 by 0.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class VerticalFormulaView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): View(context, attrs, defStyle) {

    private var drawableList: ArrayList<FormulaBoxDrawable> = arrayListOf()

    private fun myViewMeasureSpecHeight(): Int {
        val height = when {
            drawableList.isEmpty() -> 0
            else -> {
                // The height measures from y = 0, so space above the top-most item counts toward
                // the height, and anything drawn at negative coordinates falls outside the view.
                drawableList.maxOf { it.rect.bottom }.toInt()
            }
        }

        return MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    }

    private fun myViewMeasureSpecWidth(): Int {
        val width = when {
            drawableList.isEmpty() -> 0
            else -> {
                drawableList.maxOf { it.rect.right }.toInt()
            }
        }

        return MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.apply {
            drawableList.forEach {
                it.draw(this)
            }
        }
    }

    fun setContent(list: List<FormulaBoxDrawable>) {
        // The list is copied into this view's own list, so later changes to the caller's list are
        // not seen.
        this.drawableList.clear()
        this.drawableList.addAll(list)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMeasureSpec2 = myViewMeasureSpecWidth()
        val heightMeasureSpec2 = myViewMeasureSpecHeight()
        setMeasuredDimension(widthMeasureSpec2, heightMeasureSpec2)
    }
}
