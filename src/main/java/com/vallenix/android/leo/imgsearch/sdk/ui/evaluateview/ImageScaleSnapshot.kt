/*
 * Copies an ImageProducer's view size, image rectangle, centre and scale at construction into a
 * producer that no longer follows its source.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.PointF
import android.graphics.Rect
import evaluate.drawable.ImageProducer

/**
 * 图片的缩放
 */
class ImageScaleSnapshot(
    scaleProducer: ImageProducer
) : ImageProducer {
    override val initImageRect: Rect
    override val imageScale: Float
    override val imageMinScale: Float
    override val viewWidth: Int
    override val viewHeight: Int
    override val imageCenter: PointF

    init {
        // The centre and rectangle are copied into new objects, so later changes to the source
        // producer's PointF or Rect do not reach the snapshot.
        imageCenter = PointF().also {
            it.set(scaleProducer.imageCenter)
        }
        initImageRect = Rect(scaleProducer.initImageRect)
        imageScale = scaleProducer.imageScale
        imageMinScale = scaleProducer.imageScale
        viewWidth = scaleProducer.viewWidth
        viewHeight = scaleProducer.viewHeight
    }

}
