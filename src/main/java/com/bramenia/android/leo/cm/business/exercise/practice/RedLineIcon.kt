/*
 * Draws a wrong mark as a single gently curved stroke from top right to bottom left of a 180 by
 * 180 view box.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF

/**
 * 韩语的错误标记
 */
class RedLineIcon : StrokeIcon() {

    private val viewBox = RectF(0f, 0f, 180f, 180f)

    init {
        paint.color = Color.parseColor("#D93626")
    }

    override fun buildPath(path: Path) {
        path.moveTo(170f, 10f)
        path.quadTo(80f, 80f, 10f, 170f)
    }

    override fun getViewBox(): RectF {
        return viewBox
    }
}
