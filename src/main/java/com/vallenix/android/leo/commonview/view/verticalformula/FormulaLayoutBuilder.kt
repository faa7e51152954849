/*
 * Turns a VerticalViewQuestionVO into a flat list of positioned drawables. buildItems walks the
 * lines with a running offsetY: type 1 and 2 rows place one square per character, type 3 rows add
 * an underline, and isTypeThree questions get one slash beside the first underline. adjustRects
 * then trims answer boxes and underlines, and every item gets textColor as its fill color. Index x
 * holds the line and y holds the column.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import com.vallenix.android.leo.commonview.data.VerticalViewQuestionVO
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class FormulaLayoutBuilder(val questionVO: VerticalViewQuestionVO) {

    /**
     *  作答之间的间隙大小
     *  每个作答格子的大小
     *  每个作答格子+间隙得到起始位置,每个格子都要加上间隙
     * */
    val gap = 6f.dpToPxFloat
    /**
     * Column c starts at gap + c * cellStride (38dp), so column 2 starts at 82dp.
     */
    val cellSize = 32f.dpToPxFloat
    private val cellStride = cellSize + gap

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = 0xFF272727.toInt()
        textSize = 18f.dpToPxFloat
        textAlign = Paint.Align.CENTER
    }

    var textColor = Color.WHITE

    /**
     * 渲染绘制每道题的,根据VerticalViewQuestionVO生成 Items[FormulaBoxDrawable]
     * */
    fun buildItems(): List<FormulaBoxDrawable> {
        val items = arrayListOf<FormulaBoxDrawable>()
        var offsetY = 0f
        // A null lines list yields no items, and row counts every line.
        questionVO.lines?.forEachIndexed { row, GridRow ->
            if (GridRow.type == 2 || GridRow.type == 1) {
                var offsetX = gap
                GridRow.characters?.forEachIndexed { col, Character ->
                    if (Character.content == "#") {
                        val itemRect = createRect(offsetX, offsetY, cellSize)
                        items.add(BlankBoxShape(itemRect).apply {
                            setIndexY(col)
                            setIndexX(row)
                        })
                    }
                    if (Character.content.isBlank() || Character.content == "#") {
                        offsetX += cellStride
                        // Acts as continue for the character loop.
                        return@forEachIndexed
                    }
                    if (GridRow.type == 1) {//题干
                        val itemRect = createRect(offsetX, offsetY, cellSize)
                        val textDrawable = TextShape(
                            itemRect, Character.content
                        )

                        // Shrinks the font one dp per step until the text fits the cell minus 2dp.
                        var textWidth = Layout.getDesiredWidth(
                            Character.content,
                            textDrawable.textPaint
                        )
                        while (textWidth > itemRect.width() - 2.dpToPx()) {
                            textDrawable.textPaint.apply {
                                textSize -= 1.dpToPx()
                            }
                            textWidth = Layout.getDesiredWidth(
                                Character.content,
                                textDrawable.textPaint
                            )
                        }
                        textDrawable.setIndexY(col)
                        textDrawable.setIndexX(row)
                        items.add(textDrawable)
                    } else {
                        // Type 2 rows hold strokes colored by isCorrect, with fill enabled.
                        val itemRect = createRect(offsetX, offsetY, cellSize)
                        items.add(
                            StrokeShape(itemRect).apply {
                                strokes = Character.script
                                paint.color =
                                    if (Character.isCorrect) 0xFF272727.toInt() else 0xFFFF6539.toInt()
                                fillEnabled = true
                                setIndexY(col)
                                setIndexX(row)
                            })
                    }
                    // The separator fills the gap to the right of this column and is cellSize
                    // tall; for column 0 it spans 38dp to 44dp.
                    if (GridRow.decimalSeparatorLocations?.contains(col) == true) {
                        val rect = RectF(
                            offsetX + cellSize,
                            offsetY,
                            offsetX + cellSize + gap,
                            offsetY + cellSize
                        )
                        items.add(
                            DecimalSeparator(rect)
                        )
                    }
                    offsetX += cellStride
                }
                // Type 1 rows advance by the font's bottom minus ascent plus gap, and type 2 rows
                // advance by cellStride.
                offsetY += if (GridRow.type == 1) {
                    val fontMetrics = textPaint.fontMetricsInt
                    fontMetrics.textHeight.toInt() + gap
                } else {
                    cellStride
                }
            }

            // 画下划线
            if (GridRow.type == 3) {
                // Underline width comes from the first type 1 row's character count; without such
                // a row, no underline is added but offsetY still advances.
                val divisorRow = questionVO.lines?.find { it.type == 1 }
                val n = divisorRow?.characters?.size
                n?.let {
                    // isTypeThree skips divisorLength columns: 5 characters with divisorLength 2
                    // give a line from 76dp to 190dp, one gap before its first cell. Top equals
                    // bottom.
                    val offsetX = if (questionVO.isTypeThree) {
                        questionVO.divisorLength * cellStride
                    } else {
                        0f
                    }
                    val rect = RectF(
                        offsetX,
                        offsetY,
                        offsetX + (if (questionVO.isTypeThree) n - questionVO.divisorLength else n) * cellStride,
                        offsetY
                    )
                    items.add(
                        UnderlineDrawable(rect).apply {
                            setIndexX(row)
                        }
                    )
                }


                // The count includes the underline just added, so in type-three layouts only the
                // first underline is followed by 2dp instead of gap.
                val underlineList = items.filterIsInstance<UnderlineDrawable>()
                offsetY += if (questionVO.isTypeThree && underlineList.size == 1) {
                    2f.dpToPxFloat
                } else {
                    gap
                }
            }
            // Runs after every line but adds at most one slash, in a gap-wide, cellSize-tall rect
            // ending 1px right of the first underline's left end.
            if (questionVO.isTypeThree) {
                val slashList = items.filterIsInstance<SlashDrawable>()
                if (slashList.isEmpty()) {
                    val firstUnderline =
                        items.firstOrNull { it is UnderlineDrawable }
                    firstUnderline?.let {
                        val rect = RectF(
                            firstUnderline.rect.left + 1f - gap,
                            firstUnderline.rect.top - 1f,
                            firstUnderline.rect.left + 1f,
                            firstUnderline.rect.top - 1f + cellSize
                        )
                        items.add(
                            SlashDrawable(rect)
                        )
                    }

                }
            }
        }
        // Needs the finished list to find blank boxes and underlines.
        adjustRects(items, questionVO)
        // Also covers items added by adjustRects.
        items.forEach {
            it.fillPaint.color = textColor
        }
        return items
    }

    fun adjustRects(
        items: ArrayList<FormulaBoxDrawable>,
        studentInput: VerticalViewQuestionVO
    ) {
        // Only the first type 3 line counts; with none, or with no characters, nothing changes.
        val divisionRow = studentInput.lines?.find {
            it.type == 3
        }
        divisionRow?.characters?.takeIf { it.isNotEmpty() }?.let {
            val lastIndex = it.lastIndex
            val answerRects = items.filterIsInstance<BlankBoxShape>()

            val lastAnswerRects = answerRects.filter {
                it.indexY == lastIndex
            }
            //最后一列的作答格子不显示
            lastAnswerRects.forEach {
                // Blank boxes in any row at that column get zero width but stay in the list.
                it.rect.right = it.rect.left
            }
            //下划线缩短一位
            val lines = items.filterIsInstance<UnderlineDrawable>()
            // lines is a copy, so items can grow inside this loop. Each underline loses one
            // cellStride (190dp becomes 152dp), and an 18dp square text rect starts 2dp before the
            // new end, centered on the line.
            lines.forEach {
                it.rect.right = it.rect.right - cellStride
                val w = 18f.dpToPxFloat
                val h = 18f.dpToPxFloat
                val left = it.rect.right - 2f.dpToPxFloat
                val top = it.rect.top - h / 2
                val right = left + w
                val bottom = top + h
                // An underline's indexX is its own row, so this is that line's last character,
                // skipped when null, empty or "#".
                val line = studentInput.lines.elementAtOrNull(it.indexX)
                val lastCh = line?.characters?.lastOrNull()?.content
                if (!lastCh.isNullOrEmpty() && lastCh != "#") {
                    val textRect = RectF(left, top, right, bottom)
                    items.add(TextDrawable(textRect, lastCh))
                }
            }

        }
    }


    /**
     * A square of side rectWidth with its top-left corner at the offsets.
     */
    fun createRect(xOffset: Float, yOffset: Float, rectWidth: Float): RectF {
        return RectF(xOffset, yOffset, xOffset + rectWidth, rectWidth + yOffset)
    }


}
