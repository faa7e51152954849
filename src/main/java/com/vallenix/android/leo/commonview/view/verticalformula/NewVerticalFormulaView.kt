/*
 * Draws a vertical arithmetic layout from a VerticalViewQuestionVO. Rows of type 1 are plain text,
 * type 2 are rounded answer boxes that show the user's answer, and type 3 are horizontal divider
 * lines. setContent stores the question and triggers a layout and a redraw. onMeasure first calls
 * refreshPaints, which updates the paints and computes textHeight, then sizes the view exactly
 * from the row counts and the longest row. onDraw walks the rows from top to bottom, moving a
 * running y offset down by an amount that depends on each row's type, and moving x across by one
 * column of rectWidth plus lineSpace for each character.
 */
package com.vallenix.android.leo.commonview.view.verticalformula

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.vallenix.android.leo.commonview.data.VerticalViewQuestionVO
import com.vallenix.android.leo.commonview.util.DensityUtils
import app.attr.StyleableIds

class NewVerticalFormulaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var verticalQuestionData = VerticalViewQuestionVO(-1, -1, 0, -1, null)
    /**
     * Only refreshPaints sets this, as the font's bottom minus its ascent, so it stays zero until
     * the first measure pass.
     */
    private var textHeight = 0f

    private val lineSpace = DensityUtils.dpToPxFloat(6f)
    private val divideMargin = DensityUtils.dpToPxFloat(8f)
    private var divideWidth = DensityUtils.dpToPxFloat(1f)
    private var rectWidth = DensityUtils.dpToPxFloat(32f)
    /**
     * With the defaults this is 8dp - 6dp = 2dp. It adds spacing around each divider and once more
     * at the bottom of the measured height.
     */
    private val marginDifference: Float
        get() = divideMargin - lineSpace
    private val rectRadius = DensityUtils.dpToPxFloat(2f)
    private var textSize = DensityUtils.dpToPxFloat(18f)
    private var textColor = Color.parseColor("#272727")
    /**
     * The attribute read in init goes through this setter. This works because the paints are
     * already created by then, and because textColor and textSize are read before rectColor, so
     * this refreshPaints call picks them up.
     */
    var rectColor = Color.WHITE // 仅用于画空方格
        set(value) {
            field = value
            refreshPaints()
            invalidate()
        }

    private var textWrongColor = Color.parseColor("#FA374B")
    private val path: Path by lazy { Path() }
    private val normalPaint: Paint
    private val rectPaint: Paint
    private val linePaint: Paint

    /**
     * When true, the answer boxes draw userAnswer as text, coloured by isCorrect. When false, they
     * draw answerBitmap instead.
     */
    private var showTextAnswer = false // 用于区分是文字答案还是图片答案

    init {
        normalPaint = Paint().apply {
            isAntiAlias = true
            color = textColor
            textSize = this@NewVerticalFormulaView.textSize
            textAlign = Paint.Align.CENTER
        }
        rectPaint = Paint().apply {
            isAntiAlias = true
            color = rectColor
        }
        linePaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = Color.BLACK
            strokeWidth = divideWidth
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
        }

        // attrs is only non-null when the view is inflated from XML. Without it the field defaults
        // stay, so the text colour is #272727 instead of the attribute default of black.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.NewVerticalFormulaView)

            textColor = typedArray.getColor(StyleableIds.NewVerticalFormulaView_leo_common_view_textColor, Color.BLACK)
            textSize = typedArray.getDimensionPixelSize(StyleableIds.NewVerticalFormulaView_leo_common_view_textSize, DensityUtils.dpToPxInt(18)).toFloat()
            rectColor = typedArray.getColor(StyleableIds.NewVerticalFormulaView_leo_common_view_rectColor, Color.WHITE)
            rectWidth = typedArray.getDimensionPixelSize(StyleableIds.NewVerticalFormulaView_leo_common_view_rectWidth, DensityUtils.dpToPxInt(32)).toFloat()
            showTextAnswer = typedArray.getBoolean(StyleableIds.NewVerticalFormulaView_leo_common_view_showTextAnswer, false)

            typedArray.recycle()
        }
    }

    /**
     * Divider rows are left out of count, so lineSpace gaps fall only between text and box rows.
     * For example, with text height T, 2 text rows, 1 box row, 1 divider and the default dp
     * values, the height is 2T + 32 + (1+8+2) + 6*2 + 2 = 2T + 57dp.
     */
    private fun myViewMeasureSpecHeight(): Int {
        if (verticalQuestionData.lines.isNullOrEmpty()) {
            return MeasureSpec.makeMeasureSpec(0.toInt(), MeasureSpec.EXACTLY)
        }
        val textLine = verticalQuestionData.lines?.count { it.type == 1 } ?: 0
        val rectLine = verticalQuestionData.lines?.count { it.type == 2 } ?: 0
        val dividedLine = verticalQuestionData.lines?.count { it.type == 3 } ?: 0
        val count = textLine + rectLine
        val measureHeight = textHeight * textLine + rectWidth * rectLine + (divideWidth + divideMargin + marginDifference) * dividedLine + lineSpace * (count - 1) + marginDifference
        return MeasureSpec.makeMeasureSpec(measureHeight.toInt(), MeasureSpec.EXACTLY)
    }

    private fun myViewMeasureSpecWidth(): Int {
        if (verticalQuestionData.lines.isNullOrEmpty()) {
            return MeasureSpec.makeMeasureSpec(0.toInt(), MeasureSpec.EXACTLY)
        }
        // Every row is sized to the row with the most characters. Each column is rectWidth plus
        // lineSpace, and each is cut to an int before multiplying. At a density of 3, 4 characters
        // give 4*96 + 4*18 = 456px.
        val width = (verticalQuestionData.lines?.maxByOrNull { it.characters?.size ?: 0 })?.characters?.size ?: 0
        val measureWidth = rectWidth.toInt() * width + lineSpace.toInt() * width
        return MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY)
    }

    private fun refreshPaints() {
        normalPaint.textSize = textSize
        normalPaint.color = textColor
        rectPaint.color = rectColor
        linePaint.strokeWidth = divideWidth
        // This replaces the black set in init, so after the first refresh the divider and bracket
        // lines use textColor.
        linePaint.color = textColor
        val fontMetricsInt = normalPaint.fontMetricsInt
        textHeight = (fontMetricsInt.bottom - fontMetricsInt.ascent).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (verticalQuestionData.lines.isNullOrEmpty()) {
            return
        }

        // Holds the top y of the row now being drawn. Each row type moves it down by its own
        // height plus spacing.
        var measureHeight = 0f // 每次画东西时需要移动多少距离
        // Starts at 0, so dividers span the full width. Once a divider is moved right of the
        // divisor, any later divider keeps that offset.
        var startX = 0f // 分割线的起始位置，未重新计算时沿用上一条分割线的
        val metricsInt = normalPaint.fontMetricsInt

        verticalQuestionData.lines?.forEachIndexed { lineIndex, verticalGridRow ->
            var initialX = lineSpace / 2 // 每次开始画的初始位置
            when (verticalGridRow.type) {
                // y - 格子离当前view顶部距离 + 字体自身高度 - 字体本身有的距离 - 符号高度  = y + textHeight - metricsInt.descent - 0
                // x - 总里格子边距 / 2 + 文字对半宽
                1 -> {
                    verticalGridRow.characters?.forEachIndexed { charIndex, character ->
                        if (character.content.isNotBlank() && (character.content != "#")) {
                            normalPaint.color = textColor
                            // Align.CENTER centres the text on the cell's midline. The baseline
                            // sits textHeight - descent below the row's top.
                            canvas?.drawText(character.content, initialX + rectWidth / 2, measureHeight + textHeight - metricsInt.descent, normalPaint)
                        }
                        // In a type-three question, after the character at position divisorLength,
                        // a curved bracket is drawn. It starts just above the previous divider, in
                        // the gap after the divisor column, and ends at that column's right edge
                        // half a gap below the text row.
                        if (verticalQuestionData.isTypeThree && charIndex + 1 == verticalQuestionData.divisorLength) {
                            path.reset()
                            path.moveTo(initialX + rectWidth + lineSpace, measureHeight - divideMargin - divideWidth - 1)
                            path.quadTo(
                                initialX + rectWidth + lineSpace,
                                (rectWidth + divideMargin) * 0.714f + measureHeight - divideMargin,
                                initialX + rectWidth,
                                measureHeight + textHeight + lineSpace / 2
                            )
                            canvas?.drawPath(path, linePaint)
                        }
                        initialX += (rectWidth + lineSpace)
                        // decimalSeparatorLocations holds column indices. A matching index puts a
                        // "." centred in the gap after that column, because initialX has already
                        // moved past the column.
                        if (verticalGridRow.decimalSeparatorLocations?.contains(charIndex) == true) {
                            normalPaint.color = textColor
                            canvas?.drawText(".", initialX - lineSpace / 2, measureHeight + textHeight - metricsInt.descent, normalPaint)
                        }
                    }
                    measureHeight += (textHeight + lineSpace)
                }
                // y - 格子离当前view顶部距离 + 格子自身高度 / 2 - 字体自身高度 / 2  - 字体本身有的距离 - 符号高度  = y + rectWidth / 2 + textHeight / 2 - metricsInt.descent - 0
                // x - 总里格子边距 / 2 + 格子宽度对半 - 字体宽度对半
                2 -> {
                    verticalGridRow.characters?.forEachIndexed { charIndex, character ->
                        if (character.content.isNotBlank() && (character.content != "#")) {
                            // Only real characters get a box. Blank or "#" characters leave an
                            // empty column with no box.
                            canvas?.drawRoundRect(initialX, measureHeight, initialX + rectWidth, measureHeight + rectWidth, rectRadius, rectRadius, rectPaint)
                            if (character.userAnswer.isNotBlank()) {
                                if (showTextAnswer) {
                                    normalPaint.color = if (character.isCorrect) textColor else textWrongColor
                                    // The (rectWidth - textHeight) / 2 term centres the text
                                    // vertically in the box. For a 32dp box and 24dp text, that
                                    // shifts the text down 4dp.
                                    canvas?.drawText(
                                        character.userAnswer,
                                        initialX + rectWidth / 2,
                                        measureHeight + textHeight - metricsInt.descent + (rectWidth - textHeight) / 2,
                                        normalPaint
                                    )
                                } else {
                                    if (character.answerBitmap != null) {
                                        // The bitmap is drawn unscaled from the box's top-left
                                        // corner.
                                        canvas?.drawBitmap(character.answerBitmap!!, initialX, measureHeight, linePaint)
                                    }
                                }
                            }
                        }
                        initialX += (rectWidth + lineSpace)
                        if (verticalGridRow.decimalSeparatorLocations?.contains(charIndex) == true) {
                            normalPaint.color = textColor
                            canvas?.drawText(
                                ".",
                                initialX - lineSpace / 2,
                                (if (showTextAnswer) measureHeight else lineSpace + measureHeight) + textHeight - metricsInt.descent + (rectWidth - textHeight) / 2,
                                normalPaint
                            )
                        }
                    }

                    measureHeight += (rectWidth + lineSpace)
                }
                3 -> {
                    val nextRow = verticalQuestionData.lines?.getOrNull(lineIndex + 1)
                    // 下一行是文字行时，分割线从除数右侧开始
                    if (verticalQuestionData.isTypeThree && nextRow?.type == 1) {
                        // For example, with divisorLength 2 and the default dp values, this gives
                        // 3 + 38 * 2 = 79dp from the left edge.
                        startX = lineSpace / 2 + (rectWidth + lineSpace) * verticalQuestionData.divisorLength
                    }

                    // Moving down half the stroke width before drawing keeps the whole stroke of
                    // the line below the previous row's spacing.
                    measureHeight += divideWidth / 2
                    // startX + (width - startX) equals the view's width, so the line always runs
                    // to the right edge.
                    canvas?.drawLine(startX, measureHeight + marginDifference, startX + (width - startX), measureHeight + marginDifference, linePaint)
                    measureHeight += (divideWidth + divideMargin + marginDifference)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored. refreshPaints must run first because the height
        // formula uses textHeight.
        refreshPaints()
        val widthMeasureSpec = myViewMeasureSpecWidth()
        val heightMeasureSpec = myViewMeasureSpecHeight()
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Requests a layout and a redraw, so new content of the same size is drawn as well.
     */
    fun setContent(verticalQuestion: VerticalViewQuestionVO) {
        verticalQuestionData = verticalQuestion
        requestLayout()
        invalidate()
    }
}
