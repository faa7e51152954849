package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.PointF
import android.graphics.Rect
import evaluate.drawable.ImageProducer

/**
 * Producer for an unscaled image that fills rect exactly: scale 1 and center at rect's middle.
 */
internal class RectImageSource(private val rect: Rect) : ImageProducer {
    override fun getViewWidth(): Int = rect.width()

    override fun getViewHeight(): Int = rect.height()

    override fun getImageScale(): Float = 1f

    override fun getImageCenter(): PointF = PointF(rect.width() / 2f, rect.height() / 2f)

    override fun getImageMinScale(): Float = 1f

    override fun getInitImageRect(): Rect = rect

}
