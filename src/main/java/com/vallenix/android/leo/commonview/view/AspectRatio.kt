/*
 * Computes exact measure specs that hold a view at a fixed proportion, built through of. measure
 * reads the view's measured size, so it is meant for use after a first measure pass, typically
 * inside onMeasure.
 */
package com.vallenix.android.leo.commonview.view

import android.view.View
import kotlin.math.roundToInt

/**
 * A proportion a view keeps when it is measured. ratio is height / width; basedOnWidth keeps the
 * measured width and derives the height from it, otherwise the height is kept and the width derived.
 */
class AspectRatio private constructor(val ratio: Double, val basedOnWidth: Boolean) {

    /**
     * Exact width and height measure specs for the view's first measured size, e.g. width 200 with
     * ratio 0.5 based on width gives 200 × 100.
     */
    fun measure(view: View): IntArray {
        val width: Int
        val height: Int
        // A ratio of zero or below always falls back to the width path, so height / ratio never
        // divides by zero.
        if (basedOnWidth || ratio <= 0.0) {
            width = view.measuredWidth
            height = (width * ratio).roundToInt()
        } else {
            height = view.measuredHeight
            // E.g. height 100 with ratio 0.5 gives width 200.
            width = (height / ratio).roundToInt()
        }
        return intArrayOf(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    companion object {
        @JvmStatic
        fun of(ratio: Double, basedOnWidth: Boolean): AspectRatio = AspectRatio(ratio, basedOnWidth)
    }
}
