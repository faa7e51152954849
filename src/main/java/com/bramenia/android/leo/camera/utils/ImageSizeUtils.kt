/*
 * Computes crop-and-scale geometry for camera images and applies it to preview sizes and decoded
 * image bytes, bounding both sides by MAX_SIZE. calculateScale is the core: it crops to the
 * requested width/height ratio, shrinks to fit and, when encoding, lets the shared sizeHandler
 * pick the final size. computePreviewSize stores its chooser in sizeHandler first, so later encode
 * calls from decodeBitmap use whichever chooser was last passed in.
 */
package com.bramenia.android.leo.camera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import app.player.CameraSize
import com.bramenia.android.leo.camera.PreviewSizeChooser
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow

object ImageSizeUtils {
    const val MAX_SIZE = 1280
    /**
     * Shared mutable state read by getPhotoSize; only computePreviewSize sets it, and null keeps
     * the size calculateScale computed.
     */
    var sizeHandler: PreviewSizeChooser? = null

    fun getMaxSize(): Int {
        return MAX_SIZE
    }

    fun computePreviewSize(
        previewSize: CameraSize,
        rotate: Int,
        whratio: Float,
        isEncode: Boolean,
        photoSizeHandler: PreviewSizeChooser?
    ): CameraSize {
        sizeHandler = photoSizeHandler
        val result = calculateScale(
            previewSize,
            MAX_SIZE,
            MAX_SIZE,
            rotate,
            whratio,
            isEncode
        )
        // needResize is false only when not encoding, both sides fit MAX_SIZE and the ratio
        // matches within 0.01, so the input size is returned unchanged.
        if (!result.needResize) {
            return previewSize
        }

        val resizeRect = RectF(0f, 0f, result.srcWidth.toFloat(), result.srcHeight.toFloat())
        val resizeMatrix1 = createMatrix(
            result.dstWidth.toFloat() / result.srcWidth, result.dstHeight.toFloat() / result.srcHeight,
            rotate
        )
        // Mapping through scale plus rotation swaps the sides for a 90 or 270 degree turn, e.g. a
        // 1280x720 target becomes 720x1280.
        resizeMatrix1.mapRect(resizeRect)
        val resultSize = CameraSize(resizeRect.width().toInt(), resizeRect.height().toInt())
        return resultSize
    }

    private fun getPhotoSize(width: Int, height: Int): CameraSize {
        val sizeHandler = sizeHandler
        return if (sizeHandler == null) {
            CameraSize(width, height)
        } else {
            sizeHandler.chooseSize(width, height)
        }
    }

    fun decodeBitmap(image: ByteArray, degree: Int, whRatio: Float): Bitmap? {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(image, 0, image.size, opts)

        val width = opts.outWidth
        val height = opts.outHeight

        // E.g. a 4000-pixel side gives 4000 / 1280 = 3.125, log2 about 1.64, floor 1, so
        // inSampleSize 2; rounding down keeps the decoded side at or above MAX_SIZE.
        opts.inSampleSize = if (height <= MAX_SIZE && width <= MAX_SIZE) {
            1
        } else {
            // 向下取2的整倍数
            2.0.pow(floor(ln(Math.max(height, width) / MAX_SIZE.toDouble()) / ln(2.0))).toInt()
        }
        opts.inPurgeable = true
        opts.inInputShareable = true
        opts.inJustDecodeBounds = false
        opts.inPreferredConfig = Bitmap.Config.RGB_565

        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size, opts)
        // isEncode is true here, so a set sizeHandler picks the final size; a failed decode passes
        // through as null.
        return resizeBitmap(bitmap, MAX_SIZE, MAX_SIZE, degree, whRatio, true)
    }

    fun calculateScale(
        size: CameraSize,
        maxWidth: Int,
        maxHeight: Int,
        rotate: Int,
        whratio0: Float,
        isEncode: Boolean
    ): ScaleResult {
        var srcWidth: Int
        var srcHeight: Int
        var dstWidth: Int
        var dstHeight: Int
        var whratio = whratio0

        val maxw = if (maxWidth > 0) maxWidth else Int.MAX_VALUE
        val maxh = if (maxHeight > 0) maxHeight else Int.MAX_VALUE

        // A ratio that is zero, negative or NaN falls back to the image's own ratio, which means
        // no cropping.
        if (!(whratio > 0)) {
            whratio = 1.0f * size.width / size.height
        }

        srcWidth = size.width
        srcHeight = size.height
        // 裁剪
        if (whratio < 1.0f * srcWidth / srcHeight) {
            srcWidth = (srcHeight * whratio).toInt()
        } else {
            srcHeight = (srcWidth / whratio).toInt()
        }
        if (srcWidth > size.width) srcWidth = size.width
        if (srcHeight > size.height) srcHeight = size.height

        // True only when not encoding, the size fits both bounds and the ratio is within 0.01 of
        // the image's own; it is returned negated, so true here means no work.
        val needResize =  (!isEncode && size.width <= maxw && size.height <= maxh && abs(whratio - 1.0F * size.width / size.height) < 0.01)

        if (needResize) {
            srcWidth = size.width
            srcHeight = size.height
            dstWidth = size.width
            dstHeight = size.height
        } else {
            // Height is capped first, then width; e.g. 2000x1000 with 1280 bounds only hits the
            // width branch and becomes 1280x640.
            if (srcHeight > maxh) {
                dstHeight = maxh
                dstWidth = Math.round(1.0f * srcWidth / srcHeight * dstHeight)
                if (dstWidth > maxw) {
                    dstHeight = Math.round(1.0f * dstHeight / dstWidth * maxw)
                    dstWidth = maxw
                }
            } else if (srcWidth > maxw) {
                dstWidth = maxw
                dstHeight = Math.round(1.0f * srcHeight / srcWidth * dstWidth)
            } else {
                dstWidth = srcWidth
                dstHeight = srcHeight
            }

            if (isEncode) {
                // For a 90 or 270 degree turn the chooser is asked with the sides swapped,
                // matching the rotated output, and its answer is swapped back.
                if (rotate % 180 == 0) {
                    val photoSize = getPhotoSize(dstWidth, dstHeight)
                    dstWidth = photoSize.width
                    dstHeight = photoSize.height
                } else {
                    val photoSize = getPhotoSize(dstHeight, dstWidth)
                    dstWidth = photoSize.height
                    dstHeight = photoSize.width
                }
            }
        }

        return ScaleResult(srcWidth, srcHeight, dstWidth, dstHeight, !needResize)
    }

    private fun createMatrix(sx: Float, sy: Float, degree: Int): Matrix {
        val matrix = Matrix()
        matrix.setScale(sx, sy)
        if (degree != 0) {
            matrix.postRotate(degree.toFloat())
        }
        return matrix
    }

    fun resizeBitmap(
        bitmap: Bitmap?,
        maxw: Int,
        maxh: Int,
        rotate: Int,
        whratio: Float,
        isEncode: Boolean
    ): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val result = calculateScale(
            CameraSize(
                bitmap.width,
                bitmap.height
            ), maxw, maxh, rotate, whratio, isEncode
        )

        if (!result.needResize) {
            return bitmap
        }

        // Offsets center the crop; e.g. a 4000x3000 bitmap cropped to 3000x3000 starts at x = 500,
        // y = 0.
        val x = (bitmap.width - result.srcWidth) / 2
        val y = (bitmap.height - result.srcHeight) / 2
        val resultBitmap = Bitmap.createBitmap(
            bitmap,
            x,
            y,
            result.srcWidth,
            result.srcHeight,
            createMatrix(
                result.dstWidth.toFloat() / result.srcWidth,
                result.dstHeight.toFloat() / result.srcHeight,
                rotate
            ),
            true
        )
        if (bitmap != resultBitmap) {
            // 如果未返回原始源图片，回收原始图片
            bitmap.recycle()
        }

        return resultBitmap
    }
}
