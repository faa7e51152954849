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
    /**
     * View size is the scaled bitmap; image geometry comes from the mapped clip rect srcRect.
     */
    override fun getViewWidth(): Int = rect.width()

    override fun getViewHeight(): Int = rect.height()

    override fun getImageScale(): Float = scale

    /**
     * The center is taken from srcRect's size alone, not its offset.
     */
    override fun getImageCenter(): PointF = PointF(srcRect.width() / 2f, srcRect.height() / 2f)

    override fun getImageMinScale(): Float = 1f

    override fun getInitImageRect(): Rect = rectFToRect(srcRect)
}
