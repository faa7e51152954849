/*
 * Animates a bitmap from a quadrilateral to its upright, fitted position inside the view.
 * setParams supplies the bitmap to draw, a source bitmap whose pixel space the four corner points
 * use, and those points. The first draw after that uses the measured view size to fix the centered
 * target rectangle and the starting corners scaled into the view. Each later draw moves the
 * current corners toward the target by the phase fraction and maps the fitted bitmap onto them.
 * Setting phase redraws, and reset clears the state so the next setParams starts over.
 */
package com.bramenia.android.leo.cm.redress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.min

/**
 * 四边形to多边形绘制
 */
class PolyToPolyView : AppCompatImageView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private var bitmap: Bitmap? = null
    private var srcBmpRect: Rect? = null
    private var targetRect = Rect()
    /**
     * The corners currently drawn on screen; each draw moves them toward targetPoints, so their
     * values depend on how many draws have run.
     */
    private var drawPoints = FloatArray(8)
    /**
     * Corners of the bitmap's fitted, centered rectangle in view coordinates, clockwise from the
     * top-left.
     */
    private var targetPoints = FloatArray(8)
    private var srcPoints: IntArray? = null
    private val bmpMatrix: Matrix = Matrix()

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        color = 0x33D1F3
        style = Paint.Style.FILL
        strokeWidth = 1f
    }

    /**
     * Fraction of the remaining distance covered on each draw: 0 keeps the starting corners and 1
     * lands exactly on the target.
     */
    var phase: Float = 0F

    set(value) {
        field = value
        invalidate()
    }

    //图片起始位置
    private var start: Pair<Int, Int> = 0 to 0


    /**
     * Fits the bitmap inside targetRect using getScaleRadio and centers it. Example: a 1080x1920
     * view and a 1280x960 bitmap give scale 0.84375, size 1080x810 and start (0, 555).
     */
    private fun setTargetPoints() {
        bitmap?.let {
            val bmpTargetWidth = (it.width * getScaleRadio()).toInt()
            val bmpTargetHeight = (it.height * getScaleRadio()).toInt()
            start = ((targetRect.width() - bmpTargetWidth) / 2) to ((targetRect.height() - bmpTargetHeight) / 2)
            val rect = Rect(
                start.first,
                start.second,
                start.first + bmpTargetWidth,
                start.second + bmpTargetHeight
            )
            targetPoints[0] = rect.left.toFloat()
            targetPoints[1] = rect.top.toFloat()
            targetPoints[2] = rect.right.toFloat()
            targetPoints[3] = rect.top.toFloat()
            targetPoints[4] = rect.right.toFloat()
            targetPoints[5] = rect.bottom.toFloat()
            targetPoints[6] = rect.left.toFloat()
            targetPoints[7] = rect.bottom.toFloat()
        }
    }

    /**
     * Moves each coordinate a fraction per of its remaining distance, and the steps compound over
     * draws: going from 100 toward 200 with per 0.5 gives 150, then 175.
     */
    private fun updateCurrentPoints(per: Float) {
        for (index in drawPoints.indices) {
            drawPoints[index] += (targetPoints[index] - drawPoints[index]) * per
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        bitmap?.let {
            // 首次绘制时根据测量尺寸计算目标点
            if (targetRect.width() == 0) {
                // A zero width means no draw has run since construction or reset; the !! below
                // needs setParams to have run first or it throws.
                targetRect.right = measuredWidth
                targetRect.bottom = measuredHeight
                setTargetPoints()
                drawPoints = scaleToTarget(srcPoints!!, srcBmpRect!!, targetRect)
            }
            bmpMatrix.reset()
            // 填充颜色透明度
            paint.alpha = (0xff * SENSITIVE_PAINT * (1 - phase)).toInt()
            updateCurrentPoints(phase)
            // Maps the fitted rectangle's corners onto the current corners. The preTranslate and
            // preScale below act first, so each bitmap pixel is scaled, offset by start and then
            // warped. This puts the bitmap's own corners exactly on drawPoints.
            bmpMatrix.setPolyToPoly(targetPoints, 0, drawPoints, 0, 4)
            bitmap?.let {
                bmpMatrix.preTranslate(start.first.toFloat(), start.second.toFloat())
                bmpMatrix.preScale(getScaleRadio(), getScaleRadio())
                canvas?.drawBitmap(it, bmpMatrix, null)
            }
        }
    }

    /**
     * Fit scale: the smaller of the width and height ratios of targetRect to the bitmap, or 1 when
     * no bitmap is set; while targetRect is still empty it returns 0.
     */
    fun getScaleRadio(): Float {
        bitmap?.let {
            val scaleX = targetRect.width() / it.width.toFloat()
            val scaleY = targetRect.height() / it.height.toFloat()
            return min(scaleX, scaleY)
        } ?: return 1f
    }

    /**
     * Clearing the bitmap makes draw skip the warp, and the empty targetRect makes the next draw
     * with a bitmap recompute both point sets; assigning phase also invalidates.
     */
    fun reset() {
        targetRect = Rect()
        srcBmpRect = Rect()
        start = 0 to 0
        srcPoints = null
        bitmap = null
        phase = 0F
    }

    /**
     * Points must be in srcBitmap's pixel coordinates, since scaleToTarget scales them by
     * srcBitmap's size; bitmap is what gets drawn. Nothing here invalidates the view.
     */
    fun setParams(bitmap: Bitmap, srcBitmap: Bitmap, points: IntArray) {
        this.bitmap = bitmap
        this.srcBmpRect = Rect(0, 0, srcBitmap.width, srcBitmap.height)
        this.srcPoints = points
    }

    companion object {
        const val SENSITIVE_PAINT = 0.56F
        /**
         * Fits oriRect into targetRect, centers it, and applies the same scale and offset to all
         * eight coordinates. Example: 2000x1500 into 1000x1000 gives scale 0.5 and offset (0,
         * 125), so point (400, 200) becomes (200, 225).
         */
        fun scaleToTarget(oriPoints: IntArray, oriRect: Rect, targetRect: Rect): FloatArray {
            //因为bmp本身是等比缩放的，所以计算xy倍率
            val scaleX = targetRect.width() / oriRect.width().toFloat()
            val scaleY = targetRect.height() / oriRect.height().toFloat()
            val scale = min(scaleX, scaleY)
            // 缩小比例换算后的view， wrap模式下大小等于缩小比例换算后的bmp尺寸 match模式下则会有留白
            val scaleView = Rect(0, 0, (oriRect.width() * scale).toInt(), (oriRect.height() * scale).toInt())
            //缩小比例换算后的view在targetRect
            val offset = (targetRect.width() - scaleView.width()) / 2 to (targetRect.height() - scaleView.height()) / 2
            val res = FloatArray(8)
            res[0] = (oriPoints[0] * scale) + offset.first.toFloat()
            res[1] = (oriPoints[1] * scale) + offset.second.toFloat()
            res[2] = oriPoints[2] * scale + offset.first.toFloat()
            res[3] = oriPoints[3] * scale + offset.second.toFloat()
            res[4] = oriPoints[4] * scale + offset.first.toFloat()
            res[5] = oriPoints[5] * scale + offset.second.toFloat()
            res[6] = oriPoints[6] * scale + offset.first.toFloat()
            res[7] = oriPoints[7] * scale + offset.second.toFloat()
            return res
        }
    }
}
