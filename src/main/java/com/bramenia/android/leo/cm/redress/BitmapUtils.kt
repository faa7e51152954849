/*
 * Bitmap extension helpers: read all pixels as ARGB ints, scale so the longer side equals a
 * target, or draw the image scaled and centered on a transparent square. None of them modify the
 * receiver.
 */
package com.bramenia.android.leo.cm.redress

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import kotlin.math.max

fun Bitmap.toPixels(): IntArray {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    return pixels
}

fun Bitmap.scaleToMax(maxL: Int): Bitmap {
    // Scales up or down, truncating; e.g. 400x200 with maxL 100 gives ratio 0.25 and 100x50.
    val ratio = maxL / max(width, height).toFloat()
    val scaledWidth = (width * ratio).toInt()
    val scaledHeight = (height * ratio).toInt()
    return Bitmap.createScaledBitmap(this, scaledWidth, scaledHeight, false)
}

fun Bitmap.centerInSquare(length: Int): Bitmap {
    val ratio = length / max(width, height).toFloat()
    val scaledWidth = (width * ratio).toInt()
    val scaledHeight = (height * ratio).toInt()
    val matrix = Matrix()
    // Ratios come from the truncated sizes, so the drawn image matches the offsets below.
    val xRatio = scaledWidth / width.toFloat()
    val yRatio = scaledHeight / height.toFloat()
    matrix.postScale(xRatio, yRatio)
    // E.g. length 100 with 100x50 content gives left 0 and top 25.
    val dstLeft = (length - scaledWidth) / 2
    val dstTop = (length - scaledHeight) / 2
    val newBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(newBitmap)
    canvas.translate(dstLeft.toFloat(), dstTop.toFloat())
    canvas.drawBitmap(this, matrix, null)
    return newBitmap
}
