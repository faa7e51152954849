/*
 * Draws one black, round-capped quadratic curve from the top-right corner to the bottom-left
 * corner. onMeasure fixes the width to 23% of the height. onSizeChanged rebuilds the path for the
 * new size, and onDraw only strokes the stored path. The stroke width comes from the strokeWidth
 * attribute.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.res.R

class VerticalDivisorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Width-to-height factor, so a height of 200px gives a width of 46px.
     */
    private var ratio = 0.23F
    private var path = Path()
    private val mPaint: Paint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
        flags = Paint.ANTI_ALIAS_FLAG
        isDither = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * Stays 0 when no attributes are given, which Paint draws as a hairline.
     */
    private var mStrokeWith = 0F

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.VerticalDivisorView)
            mStrokeWith = ta.getDimensionPixelSize(R.styleable.VerticalDivisorView_strokeWidth, 0).toFloat()
            mPaint.strokeWidth = mStrokeWith
            ta.recycle()
        }
    }

    /**
     * Points are inset by half the stroke so the round stroke stays inside the bounds; with stroke
     * 4, width 46 and height 200, the curve runs from (44,0) through control (44,142.8) to
     * (2,198).
     */
    private fun initPath() {
        val halfStrokeWidth = mStrokeWith / 2
        path.reset()
        path.moveTo(width - halfStrokeWidth, 0F)
        path.quadTo(
            width - halfStrokeWidth,
            height * 0.714F,
            halfStrokeWidth,
            height - halfStrokeWidth
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is taken from the spec size whatever its mode and then forced EXACTLY; the
        // width keeps the incoming mode but its size is derived from the height.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec((height * ratio).toInt(), MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /**
     * The path depends on width and height, so it stays empty until the first size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initPath()
    }

}
