/*
 * Drawable that draws two horizontal and two vertical half-transparent white lines, splitting its
 * bounds into a three-by-three grid.
 */
package com.bramenia.android.leo.camera.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 一个九宫格的图片，线条按首次绘制时的大小计算
 */
internal class NineGridDrawable : Drawable() {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 0xFF / 2
    }

    /**
     * With bounds 100x300, integer division puts lines at y=100 and y=200 and at x=33 and x=67, so
     * the outer columns match.
     */
    val lines by lazy {
        val h = bounds.height()
        val w = bounds.width()
        // Four segments of four floats each (x0, y0, x1, y1), the layout drawLines expects.
        floatArrayOf(
            0f, (h / 3).toFloat(), w.toFloat(), (h / 3).toFloat(),
            0f, (h - h / 3).toFloat(), w.toFloat(), (h - h / 3).toFloat(),
            (w / 3).toFloat(), 0f, (w / 3).toFloat(), h.toFloat(),
            (w - w / 3).toFloat(), 0f, (w - w / 3).toFloat(), h.toFloat()
        )
    }

    override fun draw(canvas: Canvas) {
        canvas.drawLines(lines, paint)
    }

    /**
     * Alpha and color filter requests are ignored, leaving the paint's own half alpha.
     */
    override fun setAlpha(i: Int) = Unit


    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int = PixelFormat.OPAQUE

}
