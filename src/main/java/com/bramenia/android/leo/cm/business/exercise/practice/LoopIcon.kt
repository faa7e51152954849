/*
 * Draws a loop mark in a 280 by 280 view box from quadratic and cubic curves; the stroke starts
 * and ends near the bottom without closing.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF

/**
 * 日韩的正确标记
 */
class LoopIcon : StrokeIcon() {

    private val viewBox = RectF(0f, 0f, 280f, 280f)

    init {
        // createCorrectIcon replaces this color for the "ko" locale code.
        paint.color = Color.parseColor("#00A354")
    }

    override fun buildPath(path: Path) {
        path.moveTo(195.0f, 229.0f)
        path.quadTo(222.0f, 204.0f, 233.0f, 188.0f)
        path.cubicTo(275.0f, 125.0f, 267.0f, 54.0f, 216.0f, 29.0f)
        path.cubicTo(164.0f, 4.0f, 88.0f, 33.0f, 47.0f, 95.0f)
        path.cubicTo(5.0f, 157.0f, 10.0f, 234.0f, 65.0f, 254.0f)
        path.quadTo(115.0f, 272.0f, 168.0f, 245.0f)
    }

    override fun getViewBox(): RectF {
        return viewBox
    }
}
