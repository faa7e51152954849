/*
 * Draws a parsed formula as a left-to-right row of groups, each with optional leading text, a
 * half-size raised exponent and a numerator and denominator stacked around a horizontal bar.
 * setContent parses text into fractionList and requests layout. onMeasure first copies size, color
 * and typeface into the paints, then computes fractionsWidth, which sizes the view under non-exact
 * specs and anchors center or right gravity in onDraw. Height is one text line, or two lines plus
 * margins and the bar when any group hasFraction. onDraw walks the list, moving offsetX forward by
 * the width of each part it draws.
 */
package com.vallenix.android.leo.commonview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import formula.Fraction
import resource.R
import com.vallenix.android.leo.commonview.util.DensityUtils
import com.vallenix.android.leo.commonview.util.FractionUtils
import com.vallenix.android.leo.imgsearch.sdk.ui.FormulaTextFormatter
import kotlin.math.abs
import kotlin.math.max

/**
 * 将无分数线的内容或一对分数线为一组，只处理两行内容，不处理需要括号的情况。
 * 一对分数线如：-4/6
 * 无分数线的内容如：23456
 * 字段是指一侧的开始，以符号、数字、字母为组成 如: -4 分数线两侧就有两个字段。
 */

class NewFormulaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * setContent replaces the whole list; an empty list gives zero height under non-exact specs
     * and nothing drawn.
     */
    private val fractionList = mutableListOf<Fraction>()
    private val divideMargin = DensityUtils.dpToPxFloat(2f)
    private val minLineWidth = DensityUtils.dpToPxFloat(2f)
    private var textSize = DensityUtils.dpToPxFloat(18f)
    /**
     * The bar's stroke width; onDraw also subtracts it from text baselines.
     */
    private var lineWidth = minLineWidth
    private var textColor = Color.BLACK
    /**
     * Recomputed on every onMeasure, so it stays stale until the next measure pass.
     */
    private var fractionsWidth = 0f
    private var typeface = Typeface.DEFAULT;
    private val normalPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
    }
    private val exponentPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
    }
    private val linePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = lineWidth
        strokeCap = Paint.Cap.BUTT
    }
    /**
     * Only GRAVITY_CENTER and GRAVITY_RIGHT move the content; any other value leaves it starting
     * at x 0.
     */
    private var gravity = 0
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NewFormulaView)
            textColor = a.getColor(R.styleable.NewFormulaView_leo_common_view_textColor, Color.BLACK)
            textSize = a.getDimensionPixelSize(R.styleable.NewFormulaView_leo_common_view_textSize,
                DensityUtils.dpToPxInt(18)
            ).toFloat()
            // Derived right after textSize so the bar scales with the XML text size.
            lineWidth = measureLindWidth(textSize)
            gravity = a.getInteger(
                R.styleable.NewFormulaView_leo_common_view_gravity, 0
            )
            // Attribute value 0 gives the regular typeface; any other integer gives bold.
            typeface = if (a.getInteger(
                    R.styleable.NewFormulaView_leo_common_view_typeface,
                    0
                ) == 0
            ) {
                Typeface.DEFAULT;
            }else{
                Typeface.DEFAULT_BOLD;
            }
            a.recycle()
        }
    }

    /**
     * Measures one value from FractionUtils.combineFractions instead of each group: prefix and
     * exponent widths count only when non-blank, plus the wider of denominator and numerator.
     */
    private fun measureFractionWidth() {
        fractionsWidth = .0f
        if (fractionList.isEmpty()) return
        val fractionCombine = FractionUtils.combineFractions(fractionList)
        if (!fractionCombine.prefix().isNullOrBlank()) {
            fractionsWidth += normalPaint.measureText(fractionCombine.prefix())
        }
        if (!fractionCombine.exponent().isNullOrBlank()) {
            fractionsWidth += exponentPaint.measureText(fractionCombine.exponent())
        }
        fractionsWidth += max(
            normalPaint.measureText(fractionCombine.denominator()),
            normalPaint.measureText(fractionCombine.numerator())
        )
    }

    /**
     * COMPLEX_UNIT_PX returns textSize unchanged, so the result is textSize / 10 with minLineWidth
     * as the floor: 54px text gives 5.4px, while 12px text gives 1.2px and is raised to 2dp.
     */
    private fun measureLindWidth(textSize: Float): Float {
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            textSize,
            context.resources.displayMetrics
        ) / 10
        return max(minLineWidth, width)
    }

    /**
     * EXACTLY specs pass through; any other mode becomes EXACTLY at the computed height, ignoring
     * an AT_MOST bound. Example: 24px line, divideMargin 4px, lineWidth 5 gives (24 + 4) * 2 + 5 =
     * 61.
     */
    private fun myViewMeasureSpecHeight(heightMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        if (mode == MeasureSpec.EXACTLY) {
            return heightMeasureSpec
        }
        if (fractionList.isEmpty()) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
        val metrics = normalPaint.fontMetrics
        val size = (metrics.bottom - metrics.top).toInt()
        val existFractine = fractionList.any { it.hasFraction() }
        val height =
            if (existFractine) ((size + divideMargin) * 2 + lineWidth).toInt() else size
        return MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    }

    private fun myViewMeasureSpecWidth(widthMeasureSpec: Int): Int {
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        if (mode == MeasureSpec.EXACTLY) {
            return widthMeasureSpec
        }
        // Same as height: non-exact specs become EXACTLY at the truncated content width.
        return MeasureSpec.makeMeasureSpec(fractionsWidth.toInt(), MeasureSpec.EXACTLY)
    }

    /**
     * Must run before any measuring, because the measure helpers read textSize and typeface from
     * these paints.
     */
    private fun refreshPaints() {
        normalPaint.textSize = textSize
        normalPaint.color = textColor
        normalPaint.typeface = typeface

        exponentPaint.textSize = textSize / 2
        exponentPaint.color = textColor
        exponentPaint.typeface = typeface

        linePaint.strokeWidth = lineWidth
        linePaint.color = textColor
        linePaint.typeface = typeface
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (fractionList.isEmpty()) return
        var offsetX = .0f // 顺序绘制的时候记录 X 轴偏移距离
        // 一行的情况记录中线，多行的情况记录分割线
        val baseY = measuredHeight / 2f
        val normalMetrics = normalPaint.fontMetricsInt
        val exponentMetrics = exponentPaint.fontMetricsInt
        // Half the exponent's line height minus its bottom, in integer math: top -10, bottom 3
        // gives 13 / 2 - 3 = 3.
        val exponentOffset = (exponentMetrics.bottom - exponentMetrics.top) / 2 - exponentMetrics.bottom
        when (gravity) {
            GRAVITY_CENTER -> offsetX = (measuredWidth - fractionsWidth) / 2
            GRAVITY_RIGHT -> offsetX = measuredWidth - fractionsWidth
        }
        fractionList.forEach {
            // 处理系数位部分
            normalPaint.textAlign = Paint.Align.LEFT
            if (!it.prefix().isNullOrBlank()) {
                canvas?.drawText(
                    it.prefix(),
                    offsetX,
                    baseY + abs(normalMetrics.ascent) / 2 - lineWidth,
                    normalPaint
                )
                offsetX += normalPaint.measureText(it.prefix())
            }

            // 处理指数部分
            if (!it.exponent().isNullOrBlank()) {
                // Raised a quarter of textSize above center so it sits like a superscript.
                canvas?.drawText(it.exponent(), offsetX, baseY-textSize/4 + exponentOffset, exponentPaint)
                offsetX += exponentPaint.measureText(it.exponent())
            }

            // 处理分式部分
            val lineY = baseY
            // Column width is the wider side; the bar spans it and both sides are centered in it.
            val chapterWidth = max(normalPaint.measureText(it.numerator()), normalPaint.measureText(it.denominator()))
            if (!it.numerator().isNullOrBlank() || !it.denominator().isNullOrBlank()) {
                canvas?.drawLine(offsetX, lineY, offsetX + chapterWidth, lineY, linePaint)
            }
            normalPaint.textAlign = Paint.Align.CENTER
            if (!it.numerator().isNullOrBlank()) {
                // With lineY 30.5, textSize 24, divideMargin 4, lineWidth 5, the numerator
                // baseline is 30.5 - 4 - 3.25 - 5 = 18.25.
                canvas?.drawText(
                    it.numerator(),
                    offsetX + chapterWidth / 2f,
                    lineY - divideMargin - (lineY - textSize)/2f - lineWidth,
                    normalPaint
                )
            }
            if (!it.denominator().isNullOrBlank()) {
                // Same numbers give a denominator baseline of 30.5 + 4 + 3.25 + 24 - 5 = 56.75,
                // below the bar.
                canvas?.drawText(
                    it.denominator(),
                    offsetX + chapterWidth / 2f,
                    lineY + divideMargin + (lineY - textSize)/2f + textSize - lineWidth,
                    normalPaint
                )
            }
            offsetX += chapterWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Order matters: paints first, then width, since measureFractionWidth reads the paints.
        refreshPaints()
        measureFractionWidth()
        setMeasuredDimension(
            myViewMeasureSpecWidth(widthMeasureSpec),
            myViewMeasureSpecHeight(heightMeasureSpec)
        )
    }

    fun setContent(text: String) {
        val localize = FormulaTextFormatter.localizeSeparators(text)
        val contentFractionList = Fraction.parse(localize)
        fractionList.clear()
        fractionList.addAll(contentFractionList)
        // Size depends on the content, so a layout pass is needed rather than just a redraw.
        requestLayout()
    }

    fun setGravity(gravity: Int) {
        if (this.gravity == gravity) {
            return
        }
        this.gravity = gravity
        // Gravity only shifts x in onDraw, so a redraw is enough.
        invalidate()
    }

    fun setTexSize(textSize: Float) {
        if (this.textSize == textSize) {
            return
        }
        this.textSize = textSize
        this.lineWidth = measureLindWidth(textSize)
        // requestLayout leads to onMeasure, which pushes the new size into the paints.
        requestLayout()
    }

    fun setTextColor(textColor: Int) {
        if (this.textColor == textColor) {
            return
        }
        this.textColor = textColor
        // Color does not change the size, so the paints are updated here and only a redraw
        // follows.
        refreshPaints()
        invalidate()
    }

    fun setTextTypeface(typeface: Typeface) {
        if (this.typeface == typeface) {
            return
        }
        this.typeface = typeface
        // A new typeface changes text metrics, so the view is measured again.
        requestLayout()
    }

    companion object {
        const val MAX_SIZE = 400
        const val MIN_SIZE = 5
        const val GRAVITY_LEFT = 0
        const val GRAVITY_CENTER = 1
        const val GRAVITY_RIGHT = 2
    }
}
