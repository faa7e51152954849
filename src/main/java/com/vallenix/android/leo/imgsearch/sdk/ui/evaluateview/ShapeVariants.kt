/*
 * Adds recolored and curve mark variants to a GroupDrawable.Builder, each added as a child before
 * it is returned.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.Color
import android.graphics.RectF
import evaluate.drawable.BoundConfig
import evaluate.drawable.GroupDrawable
import evaluate.drawable.RectClamper
import evaluate.drawable.StrokeShapeDrawable

// 附加的、颜色微调之类的变种
fun GroupDrawable.Builder.createRedShape(
    bound: RectF,
    config: BoundConfig,
): CorrectMarkShape {
    val drawable = this.createBoxShape(bound, config)
    // Recolors the box that createBoxShape has already added as a child, using the same color
    // literal as CurveShape's paint.
    drawable.paint.color = Color.parseColor("#D93626")
    return drawable
}

fun GroupDrawable.Builder.createCurveShape(
    bound: RectF,
    config: BoundConfig,
): StrokeShapeDrawable {
    val drawable = CurveShape(
        RectClamper.clampRect(bound, config.maxWidth, config.maxHeight, config.direction),
        config.direction,
    )

    addChild(drawable)
    return drawable
}
