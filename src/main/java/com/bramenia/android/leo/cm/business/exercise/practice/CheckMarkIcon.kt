/*
 * Draws the default correct mark: a check built from two quadratic curves in a 110 by 70 view box,
 * which StrokeIcon stretches onto the drawable's bounds.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF

/**
 * 默认的正确标记（对勾）
 */
class CheckMarkIcon : StrokeIcon() {

    private val viewBox = RectF(0f, 0f, 110f, 70f)

    init {
        paint.color = Color.parseColor("#00A354")
    }

    override fun buildPath(path: Path) {
        path.moveTo(4f, 42f)
        path.quadTo(19.0f, 63.0f, 32.0f, 63.0f)
        path.quadTo(45.0f, 63.0f, 104.0f, 4.0f)
    }

    override fun getViewBox(): RectF {
        return viewBox
    }
}
