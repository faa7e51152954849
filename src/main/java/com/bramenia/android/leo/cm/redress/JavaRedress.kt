/*
 * Straightens a quadrilateral region of a bitmap. redressBitmap packs the image into a 224x224
 * float input and runs the supplied TensorFlow Lite interpreter, which returns eight floats. These
 * are read as four x,y fractions and mapped back to pixels of the original bitmap. That
 * quadrilateral is then warped onto an upright rectangle whose longer side is 1280 pixels. The
 * average color of the model input fills any area the warp leaves uncovered. The input buffer is
 * allocated once and refilled on each call, and the companion functions also work alone on any
 * bitmap or point set.
 */
package com.bramenia.android.leo.cm.redress

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint

import org.tensorflow.lite.Interpreter

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class JavaRedress {

    /**
     * Direct native-order buffer sized for 224*224*3 floats at 4 bytes each. It is created on
     * first use and refilled by every fillInputBuffer call, so its contents belong to the latest
     * call.
     */
    private val nativeBuffer by lazy {
        ByteBuffer.allocateDirect(224 * 224 * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
    }

    private val pixelContainer by lazy { FloatArray(224 * 224 * 3) }

    private fun redress(bitmap: Bitmap, anchors: FloatBuffer, backgroundColor: Int): RedressResult {
        return computeWarp(
            backgroundColor,
            bitmap,
            toPixelPoints(bitmap, anchors),
        )
    }

    /**
     * Returns the model input and the average RGB of the same 224-square pixels. Each pixel
     * becomes three floats in blue, green, red order with raw 0–255 values. The averages use
     * integer division, so 255 and 254 over two pixels give 254.
     */
    private fun fillInputBuffer(bitmap: Bitmap): Pair<FloatBuffer, Int> {
        val pixel = bitmap.centerInSquare(224).toPixels()
        var r = 0
        var g = 0
        var b = 0
        // clear puts the position back at 0 so each call overwrites from the start; put throws
        // BufferOverflowException if the pixel array holds more than 224*224 values.
        nativeBuffer.clear()
        pixel.forEach {
            val rv = it shr 16 and 0xff
            val gv = it shr 8 and 0xff
            val bv = it shr 0 and 0xff
            r += rv
            g += gv
            b += bv
            nativeBuffer.put(bv.toFloat()).put(gv.toFloat()).put(rv.toFloat())
        }
        r /= pixel.size
        g /= pixel.size
        b /= pixel.size
        // flip sets the limit to the count of floats written and the position to 0, which is the
        // range the interpreter reads.
        nativeBuffer.flip()
        return nativeBuffer to Color.rgb(r, g, b)
    }

    fun redressBitmap(bitmap: Bitmap, interpreter: Interpreter): RedressResult {
        val (inputBuffer, averageColor) = fillInputBuffer(bitmap)
        // Holds eight floats, later read as four x,y pairs; toPixelPoints uses absolute get, so
        // the position left by run does not matter.
        val outPutBuffer = ByteBuffer.allocateDirect(4 * 8).order(ByteOrder.nativeOrder()).asFloatBuffer()
        interpreter.run(inputBuffer, outPutBuffer)
        return redress(bitmap, outPutBuffer, averageColor)
    }

    /**
     * Sizes the output from the quad's edges: width is the distance from point 0 to point 1, and
     * height is the distance from point 0 to point 3. Both are then scaled so the longer one
     * becomes 1280. Example: edges of 640 and 480 give radio 0.5, so the target is 1280 by 960.
     */
    private fun computeWarp(
        backgroundColor: Int,
        bitmap: Bitmap,
        intPoints: IntArray,
    ): RedressResult {
        val floatPoints = intPoints.map { it.toFloat() }
        var width =
            sqrt(((floatPoints[0] - floatPoints[2]).pow(2) + (floatPoints[1] - floatPoints[3]).pow(2))).toInt()
        var height =
            sqrt(((floatPoints[0] - floatPoints[6]).pow(2) + (floatPoints[1] - floatPoints[7]).pow(2))).toInt()
        val radio = max(width, height) / 1280f
        // When both edges are zero, radio is zero and the division is skipped.
        if (radio != 0f) {
            height = (height / radio).toInt()
            width = (width / radio).toInt()
        }
        // Destination rectangle corners, listed clockwise from the origin and matched pairwise to
        // the four source points.
        val dst = floatArrayOf(0.0f, 0f, width.toFloat(), 0.0f, width.toFloat(), height.toFloat(), 0.0f, height.toFloat())
        val intDst = dst.map { it.toInt() }.toIntArray()
        return warpBitmap(
            intPoints,
            intDst,
            backgroundColor,
            bitmap,
        )
    }

    /**
     * Turns fractions of a square side back into pixels of the original bitmap. Each value is
     * multiplied by the longer side, then half the padding on its axis is subtracted; even indices
     * are x and odd indices are y. Example: for a 300x200 bitmap, square is 300 and half the y
     * padding is 50, so (0.5, 0.5) becomes (150, 100).
     */
    private fun toPixelPoints(bitmap: Bitmap, points: FloatBuffer): IntArray {
        val square = max(bitmap.width, bitmap.height)
        val xPaddingHalf: Double = (square - bitmap.width) * 0.5
        val yPaddingHalf: Double = (square - bitmap.height) * 0.5
        return IntArray(points.capacity()) {
            if (it % 2 == 0) (points.get(it) * square - xPaddingHalf).toInt()
            else (points.get(it) * square - yPaddingHalf).toInt()
        }
    }

    companion object {

        /**
         * Get the average color of the bitmap, computed on a copy scaled to 224.
         *
         * @param bitmap Bitmap
         */
        fun averageColor(bitmap: Bitmap?): Int {
            // A null or recycled bitmap returns Color.TRANSPARENT instead of an average.
            if (bitmap == null || bitmap.isRecycled) {
                return Color.TRANSPARENT
            }
            val pixel = bitmap.scaleToMax(224).toPixels()

            var r = 0
            var g = 0
            var b = 0

            pixel.forEach {
                // Alpha bits are ignored; only the red, green and blue bytes are summed, then each
                // is divided by the pixel count.
                r += it shr 16 and 0xff
                g += it shr 8 and 0xff
                b += it shr 0 and 0xff
            }
            r /= pixel.size
            g /= pixel.size
            b /= pixel.size
            return Color.rgb(r, g, b)
        }

        /**
         * 透视变换,由原四边形点得到基于原图的纠偏后图片
         */
        fun warpBitmap(
            origin: IntArray,
            dst: IntArray,
            backgroundColor: Int,
            bitmap: Bitmap,
        ): RedressResult {
            // The output size comes from dst alone: width is dst[2]-dst[0] and height is
            // dst[7]-dst[0]. These equal the rectangle's sides when dst starts at 0,0, as
            // computeWarp builds it.
            val src = origin.map { it.toFloat() }.toFloatArray()
            val dstFloat = dst.map { it.toFloat() }.toFloatArray()
            val width = (dstFloat[2] - dstFloat[0]).toInt()
            val height = (dstFloat[7] - dstFloat[0]).toInt()
            // setPolyToPoly pairs src and dst points by position, so the corner order must match
            // in both arrays.
            val matrix = Matrix()
            // 计算从四个源点到四个目标点的变换矩阵
            matrix.setPolyToPoly(src, 0, dstFloat, 0, 4)

            // create the result bitmap
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val bitmapPaint = Paint()
            // anti alias
            bitmapPaint.isFilterBitmap = true
            bitmapPaint.isAntiAlias = true
            // apply the warp
            with(Canvas(result)) {
                // The background is painted first, so pixels the warped image does not cover keep
                // backgroundColor instead of staying transparent.
                drawColor(backgroundColor)
                drawBitmap(bitmap, matrix, bitmapPaint)
            }
            // The result carries the source corner points, not the destination ones, alongside the
            // warped bitmap.
            return RedressResult(result, origin)
        }
    }
}
