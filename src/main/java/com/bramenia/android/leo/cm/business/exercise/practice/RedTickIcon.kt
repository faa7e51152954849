/*
 * Draws a wrong mark shaped like a tick in a 180 by 180 view box: three short quadratic segments
 * form a hook at lower left, then one cubic sweeps to the top right.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF

/**
 * 日语的错误标记
 */
class RedTickIcon : StrokeIcon() {

    private val viewBox = RectF(0f, 0f, 180f, 180f)

    init {
        paint.color = Color.parseColor("#D93626")
    }

    override fun buildPath(path: Path) {
        path.moveTo(15f, 130f)
        path.quadTo(23f, 135f, 30f, 142f)
        path.quadTo(36f, 149f, 37f, 150f)
        path.quadTo(39f, 152f, 40f, 150f)
        path.cubicTo(60.0f, 109.0f, 113.0f, 64.0f, 165.0f, 28.0f)
    }

    override fun getViewBox(): RectF {
        return viewBox
    }
}
