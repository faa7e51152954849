/*
 * ImageProducer whose view is the scaled bitmap rect and whose image is srcRect at the given
 * scale, so drawables bound to it map srcRect coordinates into that bitmap. initImageRect converts
 * srcRect through rectFToRect. imageCenter depends only on srcRect's size, not its position.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import app.viewutil.rectFToRect
import evaluate.drawable.ImageProducer

/**
 * ImageProducer implementation for scaled rect images.
 */
internal class ScaledRectImageSource(
    private val srcRect: RectF,
    private val rect: Rect,
    private val scale: Float
) : ImageProducer {
    override val viewWidth: Int get() = rect.width()

    override val viewHeight: Int get() = rect.height()

    override val imageScale: Float get() = scale

    override val imageCenter: PointF get() = PointF(srcRect.width() / 2f, srcRect.height() / 2f)

    override val imageMinScale: Float get() = 1f

    override val initImageRect: Rect get() = rectFToRect(srcRect)
}
