/*
 * Paints four small white wedges, one in each corner of the bounds, filling the area outside a
 * quadratic-curve rounded corner so a view underneath looks rounded. The radii array gives two
 * offsets per corner, and each corner method turns them into three points. draw then turns each
 * triple into a closed wedge path.
 */
package com.bramenia.android.leo.cm.business.home.provider

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable

class CornerTriangleDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    // 圆角路径（顺时针）
    private val paths = arrayListOf(
        Path(),
        Path(),
        Path(),
        Path(),
    )

    // 每个圆角的半径，依次为左上、右上、右下、左下，每个角两个值
    var radii: FloatArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    // 左下角
    // ┗
    fun bottomLeftCorner(): Triple<PointF, PointF, PointF> {
        val bottom = bounds.bottom.toFloat()

        val r0 = PointF(0f, bottom - radii[6])
        val r1 = PointF(radii[7], bottom)
        val b0 = PointF(0f, bottom)

        return Triple(r0, r1, b0)
    }

    // 左上角
    // ┏
    fun topLeftCorner(): Triple<PointF, PointF, PointF> {
        val r0 = PointF(radii[0], 0f)
        val r1 = PointF(0f, radii[1])
        val b0 = PointF(0f, 0f)

        return Triple(r0, r1, b0)
    }

    // 右下角
    // ┛
    fun bottomRightCorner(): Triple<PointF, PointF, PointF> {
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()

        val r0 = PointF(right, bottom - radii[4])
        val r1 = PointF(right - radii[5], bottom)
        val b0 = PointF(right, bottom)

        return Triple(r0, r1, b0)
    }

    // 右上角
    // ┓
    fun topRightCorner(): Triple<PointF, PointF, PointF> {
        val right = bounds.right.toFloat()

        val r0 = PointF(right, radii[2])
        val r1 = PointF(right - radii[3], 0f)
        val b0 = PointF(right, 0f)

        return Triple(r0, r1, b0)
    }

    override fun draw(canvas: Canvas) {
        paths.forEachIndexed { index, path ->
            path.reset()
            // Example with radii all 16 and bounds 100x50: the bottom-right triple is r0=(100,34),
            // r1=(84,50), b0=(100,50).
            val (r0, r1, b0) = when (index) {
                0 -> topLeftCorner()
                1 -> topRightCorner()
                2 -> bottomRightCorner()
                3 -> bottomLeftCorner()
                else -> null
            } ?: return@forEachIndexed

            // The curve uses the bounds corner as its control point and bends inward, and the line
            // back to that corner closes the wedge outside the curve.
            path.moveTo(r0.x, r0.y)
            path.quadTo(b0.x, b0.y, r1.x, r1.y)
            path.lineTo(b0.x, b0.y)
            path.close()

            canvas.drawPath(path, paint)
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) {
    }
}
