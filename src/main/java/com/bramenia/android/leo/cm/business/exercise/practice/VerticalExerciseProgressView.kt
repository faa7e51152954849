package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.vallenix.android.leo.utils.ext.dpToPx

/**
 * Draws one rounded bar per question in a row; bars before index progress use the highlight paint,
 * the rest white.
 */
class VerticalExerciseProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var rect = ArrayList<RectF>()
    private var progressPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FFC021")
    }
    private var normal = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }
    private var rectW = dpToPx(8)
    private var rectH = dpToPx(16)
    private var rectRadius = dpToPx(4)
    private var rectGap = dpToPx(4)
    private var progress = 0
    private var total = 10

    /**
     * Reuses existing RectF objects and appends only when total grows; shrinking total drops the
     * extra rects, so onDraw, which draws every rect in the list, draws total bars.
     */
    private fun initTotal(total: Int) {
        var left = 0F
        val top = 0F
        var right: Float
        val bottom = top + height
        for (i in 0 until total) {
            // Bar i starts at i * (rectW + rectGap), e.g. with 8 and 4 the third bar (i = 2) spans
            // 24..32.
            left = ((rectW + rectGap) * i).toFloat()
            right = left + rectW
            if (i < rect.size) {
                rect[i].set(left, top, right, bottom)
            } else {
                rect.add(RectF(left, top, right, bottom))
            }
        }
        while (rect.size > total) rect.removeAt(rect.lastIndex)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Recomputed on every draw because bar height comes from the laid-out height, which is
        // zero before layout.
        initTotal(total)
        rect.forEachIndexed { index, rectF ->
            if (index >= progress) {
                canvas?.drawRoundRect(rectF, rectRadius.toFloat(), rectRadius.toFloat(), normal)
            } else {
                canvas?.drawRoundRect(
                    rectF,
                    rectRadius.toFloat(),
                    rectRadius.toFloat(),
                    progressPaint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 这里确定一下宽高
        var specHeight = heightMeasureSpec
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // Width follows rect.size, so it is correct only after initTotal has filled the list; for
        // n bars it is n*rectW + (n-1)*rectGap, e.g. 10 bars of 8 with gap 4 give 116; 0 while the
        // list is still empty.
        val totalNum = rect.size
        val specWidth = MeasureSpec.makeMeasureSpec(
            (rectW * totalNum + rectGap * (totalNum - 1)).coerceAtLeast(0),
            MeasureSpec.EXACTLY
        )
        // Without an exact height the view asks for rectH; with one, rectH takes on the given
        // size.
        if (mode != MeasureSpec.EXACTLY) {
            specHeight = MeasureSpec.makeMeasureSpec(rectH, MeasureSpec.EXACTLY)
        } else {
            rectH = MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(specWidth, specHeight)
    }

    /**
     * Fills the rect list before requestLayout and invalidate so the new measure sees the new
     * count; progress may be 0 to total.
     */
    fun updateProgress(progress: Int, total: Int) {
        this.total = total
        initTotal(total)
        this.progress = progress
        requestLayout()
        invalidate()
    }
}
