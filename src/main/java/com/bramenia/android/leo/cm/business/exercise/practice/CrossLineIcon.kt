/*
 * Draws the default wrong mark as one straight diagonal stroke across a 92 by 55 view box.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF

/**
 * 默认的错误标记
 */
class CrossLineIcon : StrokeIcon() {

    private val viewBox = RectF(0f, 0f, 92f, 55f)

    init {
        paint.color = Color.parseColor("#D93626")
    }

    override fun buildPath(path: Path) {
        // Both ends sit half a stroke width in from the corners, in view-box units before scaling.
        val halfSize = strokeWidth / 2
        path.reset()
        path.moveTo(halfSize, halfSize)
        path.lineTo(viewBox.width() - halfSize, viewBox.height() - halfSize)
    }

    override fun getViewBox(): RectF {
        return viewBox
    }
}
