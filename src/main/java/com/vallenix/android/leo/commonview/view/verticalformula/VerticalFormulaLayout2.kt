/*
 * Lays out the question's rows on a grid of fixed-size cells and returns positioned drawables.
 * buildShapes walks rows top to bottom and characters left to right. It advances left by one cell
 * per character whose type is not 4, and top by one cell per row whose type is not 4. createShape
 * makes a FormulaCell and picks its child by type. Type-4 characters become small text centred on
 * the row's top edge at the current column. Decimal separators straddle the column boundary just
 * passed.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.RectF
import com.vallenix.android.leo.commonview.data.VerticalViewQuestionVO
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.commonview.data.VerticalCharacter

class VerticalFormulaLayout2(val questionVO: VerticalViewQuestionVO) {

    val cellWidth = 31f.dpToPxFloat()
    val cellHeight = 35f.dpToPxFloat()
    private fun makeRect(
        xOffset: Float,
        yOffset: Float,
        width: Float,
        height: Float
    ): RectF {
        val right = xOffset + width
        val bottom = yOffset + height
        val rect = RectF(xOffset, yOffset, right, bottom)
        return rect
    }

    /**
     * Type 0 creates nothing, but the caller still advances a column for it.
     */
    private fun createShape(xOffset: Float, yOffset: Float, verticalGrid: VerticalCharacter): FormulaCell? {
        val type = verticalGrid.type
        if (type == 0) {
            return null
        }
        val rect = makeRect(xOffset, yOffset, cellWidth, cellHeight)
        val box = FormulaCell(rect, verticalGrid.borderLine)
        when (type) {
            1 -> {
                box.child = BlankBoxShape(RectF())
            }

            2 -> {
                box.child = TextShape(RectF(), verticalGrid.content)
            }

            3 -> {
                val isCorrect = verticalGrid.isCorrect
                val textShape = StrokeShape(RectF()).apply {
                    this.strokes = verticalGrid.script
                    fillEnabled = true
                    // Only an explicit true gives the first colour; false and null both give the
                    // second.
                    paint.color = if (isCorrect == true) {
                        0xFF272727.toInt()
                    } else {
                        0xFFFF6539.toInt()
                    }
                }
                box.child = textShape
            }

        }
        return box
    }

    fun buildShapes(): MutableList<FormulaBoxDrawable> {
        val list = mutableListOf<FormulaBoxDrawable>()
        val lines = questionVO.lines
        var top = 0f
        lines?.forEachIndexed { rowIndex, row ->
            var left = 0f
            row.characters?.forEachIndexed { colIndex, verticalGrid ->

                if (verticalGrid.type != 4) {
                    val child = createShape(left, top, verticalGrid)
                    child?.let {
                        it.setIndexX(rowIndex)
                        it.setIndexY(colIndex)
                        list.add(it)
                    }
                    left += cellWidth
                } else {
                    val fontHeight = 20f.dpToPxFloat()
                    val fontWidth = 20f.dpToPxFloat()
                    val centerX = left + cellWidth/2f
                    val rectLeft = centerX - fontWidth/2f
                    // The text box is centred vertically on this row's top edge, half of it
                    // reaching into the row above.
                    val rectTop = top - fontHeight / 2f
                    val rect = RectF(rectLeft, rectTop, rectLeft + fontWidth, rectTop + fontHeight)
                    val child = TextDrawable(rect, verticalGrid.content)
                    list.add(child)
                }

                // left already includes this column when its type is not 4. After column 1, left
                // is 62 dp, so the 8 dp separator spans 58 to 66 dp.
                if (row.decimalSeparatorLocations?.contains(colIndex)==true) {
                    val width = 8f.dpToPxFloat()
                    val rectLeft = left - width/2
                    val rect = RectF(rectLeft, top, rectLeft + width, top + cellHeight)
                    val child = DecimalSeparator(rect)
                    list.add(child)
                }
            }
            // 类型为 4 的行不占用行高
            if (row.type != 4) {
                top += cellHeight
            }
        }
        return list
    }
}
