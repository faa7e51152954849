/*
 * ImageProducer for a plain rectangle: view and image share rect's size, both scales are 1, and
 * the centre is the rect's midpoint relative to its own origin.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.PointF
import android.graphics.Rect
import evaluate.drawable.ImageProducer

internal class RectImageSource(private val rect: Rect) : ImageProducer {
    override val viewWidth: Int get() = rect.width()

    override val viewHeight: Int get() = rect.height()

    override val imageScale: Float get() = 1f

    override val imageCenter: PointF get() = PointF(rect.width() / 2f, rect.height() / 2f)

    override val imageMinScale: Float get() = 1f

    override val initImageRect: Rect get() = rect

}
