/*
 * decodeResized first reads only the image bounds, then decodes with a power-of-two sample size
 * and an RGB_565 config, and hands the bitmap to applyResize. applyResize asks computeResizeInfo
 * for a centred crop size and an output size. It then builds a scale-then-rotate matrix with
 * buildScaleMatrix and makes a new bitmap through Bitmap.createBitmap. ResizeInfo carries the crop
 * and output sizes between these steps.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.player.CameraSize
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Decodes image bytes and crops, scales and rotates bitmaps to a target aspect ratio and size.
 */
object ImageResizer {
    /**
     * Serves both as the threshold for downsampling and as the width and height limits that
     * decodeResized passes on.
     */
    const val maxSide = 1280

    fun decodeResized(image: ByteArray, degree: Int, whRatio: Float): Bitmap? {
        val options = BitmapFactory.Options()
        // In this pass the decoder only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(image, 0, image.size, options)
        // Downsample by a power of two so the longer side stays close to maxSide
        options.inSampleSize = if (options.outHeight > maxSide || options.outWidth > maxSide) {
            // Example: for 4000x3000, 4000/1280 = 3.125, log2 gives about 1.64, floor gives 1, so
            // the sample size is 2 and the decode is about 2000x1500. Because of the floor, the
            // longer side stays at or above maxSide.
            val sampleSizeLog =
                floor(ln((max(options.outHeight, options.outWidth) / maxSide.toDouble())) / ln(2.0))
            2.0.pow(sampleSizeLog).toInt()
        } else 1
        options.inPurgeable = true
        options.inInputShareable = true
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false
        // RGB_565 uses 2 bytes per pixel and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        // isEncode = true always takes the resize path, and the target sides go through the
        // BytesEncoder call chains.
        return applyResize(
            BitmapFactory.decodeByteArray(image, 0, image.size, options),
            maxSide,
            maxSide,
            degree,
            whRatio,
            isEncode = true
        )
    }

    fun computeResizeInfo(
        size: CameraSize,
        maxWidth: Int,
        maxHeight: Int,
        cameraOrientation: Int,
        whRatio: Float,
        isEncode: Boolean
    ): ResizeInfo {
        // A limit of zero or less means that side has no limit.
        val imageMaxWidth = if (maxWidth > 0) maxWidth else Int.MAX_VALUE
        val imageMaxHeight = if (maxHeight > 0) maxHeight else Int.MAX_VALUE

        // A whRatio of zero or less keeps the source's own ratio, so only the limits or encoding
        // can trigger a resize.
        val targetRatio = if (whRatio > 0) whRatio else
            size.width.toFloat() / size.height.toFloat()

        var width = size.width
        var height = size.height
        // A target narrower than the source trims the width; otherwise the height is trimmed.
        // Example: source 2000x1500 (1.33) with target 0.75 gives width 1500*0.75 = 1125 and
        // height 1500.
        if (targetRatio < size.width.toFloat() / size.height.toFloat()) {
            width = (height * targetRatio).toInt()
        } else {
            height = (width / targetRatio).toInt()
        }

        // The clamps keep float rounding from producing a crop larger than the source.
        if (width > size.width) width = size.width
        if (height > size.height) height = size.height

        val srcRatio = targetRatio
        // The ratio test compares the target ratio with the source's, so a difference below 0.01
        // counts as unchanged.
        val needsResize = isEncode || size.width > imageMaxWidth || size.height > imageMaxHeight ||
                abs(srcRatio - size.width.toFloat() / size.height.toFloat()) >= 0.01

        return if (!needsResize) {
            // With no resize, the crop and the output are both the full source size.
            ResizeInfo(size.width, size.height, size.width, size.height, false)
        } else {
            val dstWidth: Int
            val dstHeight: Int
            // Fits the crop inside the limits and keeps its ratio. Example: for 1125x1500 with
            // 1280 limits, the ratio is 0.75, realWidth = 960, and the output is 960x1280.
            if (height > imageMaxHeight) {
                val max = imageMaxHeight.toFloat()
                val resizeRatio = width.toFloat() / height.toFloat()
                val realWidth = (max * resizeRatio).roundToInt()
                if (realWidth > imageMaxWidth) {
                    dstWidth = imageMaxWidth
                    // When both limits are exceeded, the width is pinned to the limit and the
                    // height is scaled by the same factor.
                    dstHeight = ((max / realWidth) * imageMaxWidth).roundToInt()
                } else {
                    dstWidth = realWidth
                    dstHeight = imageMaxHeight
                }
            } else if (width > imageMaxWidth) {
                dstWidth = imageMaxWidth
                dstHeight = (height.toFloat() / width.toFloat() * imageMaxWidth).roundToInt()
            } else {
                dstWidth = width
                dstHeight = height
            }

            var targetWidth = dstWidth
            var targetHeight = dstHeight
            if (isEncode) {
                // At 0 or 180 degrees the width goes through the a-b-c chain and the height
                // through d-e-f. For other orientations the chains swap, because the rotation
                // trades the output sides.
                if (cameraOrientation % 180 == 0) {
                    targetWidth = BytesEncoder.c(BytesEncoder.b(BytesEncoder.a(targetWidth)))
                    targetHeight = BytesEncoder.f(BytesEncoder.e(BytesEncoder.d(targetHeight)))
                } else {
                    targetHeight = BytesEncoder.c(BytesEncoder.b(BytesEncoder.a(targetHeight)))
                    targetWidth = BytesEncoder.f(BytesEncoder.e(BytesEncoder.d(targetWidth)))
                }
            }

            // width and height are the crop in source pixels; the target sizes are the scaled size
            // before rotation.
            ResizeInfo(width, height, targetWidth, targetHeight, true)
        }
    }

    /**
     * The rotation is applied after the scale, so the scale factors refer to the unrotated crop;
     * an orientation of 0 adds no rotation.
     */
    fun buildScaleMatrix(scaleX: Float, scaleY: Float, cameraOrientation: Int): Matrix {
        val matrix = Matrix().apply { setScale(scaleX, scaleY) }
        if (cameraOrientation != 0) matrix.postRotate(cameraOrientation.toFloat())
        return matrix
    }

    /**
     * Crops the centre of [source] to the target ratio, then scales and rotates it; recycles [source] if a new bitmap is made.
     */
    fun applyResize(
        source: Bitmap?,
        maxWidth: Int,
        maxHeight: Int,
        cameraOrientation: Int,
        whRatio: Float,
        isEncode: Boolean
    ): Bitmap? {
        if (source == null) return null
        val info = computeResizeInfo(
            CameraSize(source.width, source.height),
            maxWidth,
            maxHeight,
            cameraOrientation,
            whRatio,
            isEncode
        )
        // Returns the same instance, not a copy, when nothing needs to change.
        if (!info.needResize) return source
        // Example: a 1125-pixel-wide crop scaled to 960 gives a factor of about 0.853.
        val scaleWidth = info.dstWidth / info.width.toFloat()
        val scaleHeight = info.dstHeight / info.height.toFloat()
        val matrix = buildScaleMatrix(scaleWidth, scaleHeight, cameraOrientation)
        // Centres the crop; for example, (2000 - 1125) / 2 = 437 pixels trimmed on the left.
        val startX = (source.width - info.width) / 2
        val startY = (source.height - info.height) / 2
        // Passing true for filter applies bilinear filtering while scaling.
        val resized = Bitmap.createBitmap(
            source,
            startX,
            startY,
            info.width,
            info.height,
            matrix,
            true
        )
        // createBitmap can return the source itself, and recycling it then would invalidate the
        // returned bitmap.
        if (source != resized) source.recycle()
        return resized
    }
}
