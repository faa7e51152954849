/*
 * Holds a mutable stroke: width, color string, dash width and dash gap. By default the width and
 * dashes are zero and the color is black.
 */
package com.vallenix.android.leo.utils.ext

data class StrokeStyle(
    var width: Int = 0,
    var color: String = "#000000",
    var dashWidth: Float = 0f,
    var dashGap: Float = 0f
) {
    override fun toString(): String =
        "Stroke(width=$width, color=$color, dashWidth=$dashWidth, dashGap=$dashGap)"
}
