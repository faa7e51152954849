/*
 * Adds mark shapes to a GroupDrawable.Builder. Each function clamps the requested bound to the
 * configured maximum size and direction, wraps it in a mark shape, adds that shape as a child of
 * the builder and returns it so callers can adjust it further.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.RectF
import evaluate.drawable.BoundConfig
import evaluate.drawable.GroupDrawable
import evaluate.drawable.RectClamper

fun GroupDrawable.Builder.createBoxShape(
    bound: RectF,
    config: BoundConfig,
    type: Int = 0,
): CorrectMarkShape{
    val drawable = CorrectMarkShape(
        RectClamper.clampRect(bound, config.maxWidth, config.maxHeight, config.direction),
        config.direction
    )
    addChild(drawable)
    return drawable
}

fun GroupDrawable.Builder.createCornerShape(
    bound: RectF,
    config: BoundConfig
): WrongMarkShape {
    // Follows the same steps as createBoxShape but yields a WrongMarkShape.
    val drawable = WrongMarkShape(
        RectClamper.clampRect(bound, config.maxWidth, config.maxHeight, config.direction),
        config.direction
    )
    addChild(drawable)
    return drawable
}
