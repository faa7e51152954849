/*
 * Draws an item's box as a thin white rounded-rectangle outline with a bitmap at each of its four
 * corners. The box is kept in image coordinates and only turned into view coordinates by
 * bindProducer, so bindProducer must run before draw for bound to be current. draw strokes the
 * outline, then drawCorners places each corner bitmap through the one shared Matrix. Each bitmap
 * is shrunk with scaleFor so it fits within half the box's shorter side. No corner bitmaps are
 * drawn until cornerBitmaps is assigned.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.BoundsCalculator
import evaluate.drawable.ImageProducer
import util.MathUtils
import kotlin.math.min

/**
 * 边框形状，显示一个矩形边框和四个角的bitmap
 */
class CornerBitmapShape(boundRectf: RectF, direction: Float) : BaseBoundDrawable(boundRectf, direction) {

    /**
     * Kept in image coordinates; bindProducer maps it into the view-space bound each time a
     * producer is bound.
     */
    val boundsRect = boundRectf

    // 边框和填充alpha
    val borderPaint = Paint().also {
        it.style = Paint.Style.STROKE
        it.color = Color.WHITE
        it.strokeWidth = 0.5f.dpToPxFloat()
        it.isAntiAlias = true
    }
    val fillPaint = Paint().also {
        it.style = Paint.Style.FILL
        it.color = Color.parseColor("#33ffffff")
        it.isAntiAlias = true
    }

    // 边框圆角
    val cornerSize = 2f.dpToPxFloat()

    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var cornerBitmaps: CornerBitmaps? = null

    var scale: Float = 1f

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(bound, cornerSize, cornerSize, borderPaint)
        drawCorners(canvas)
    }

    /**
     * Shared by all four corner methods; each one resets it first, so no transform carries over
     * from the previous corner.
     */
    val matrix = Matrix()

    override fun bindProducer(producer: ImageProducer) {
        super.bindProducer(producer)
        // bound becomes the view-space rectangle that draw and every corner method read.
        bound = BoundsCalculator.mapToView(boundsRect, producer)
        this.scale = producer.imageScale / producer.imageMinScale
    }

    fun drawCorners(canvas: Canvas?) {
        // Without bitmaps only the outline from draw appears.
        cornerBitmaps ?: return
        val rect = bound

        // The height of the bottom-left bitmap is used as the side for all four corners, so each
        // corner is placed as if its bitmap were a square of this size.
        val bitmapWH = cornerBitmaps!!.cornerLD.height
        drawBottomLeft(rect, bitmapWH, canvas)
        drawTopRight(rect, bitmapWH, canvas)
        drawTopLeft(rect, bitmapWH, canvas)
        drawBottomRight(rect, bitmapWH, canvas)
    }

    fun drawBottomLeft(rect: RectF, bitmapWH: Int, canvas: Canvas?) {
        matrix.reset()
        // The offset of 1 puts the bitmap one pixel outside the box on the left and bottom.
        val offset = 1f
        val left = rect.left - offset
        val top = rect.bottom - bitmapWH + offset
        matrix.postTranslate(left, top)

        val requireWidth = rect.width() / 2
        val requireHeight = rect.height() / 2
        val scale = scaleFor(bitmapWH, min(requireWidth, requireHeight))
        // Scaling about (rect.left - 1, rect.bottom + 1), the bitmap's bottom-left point, keeps
        // that point pinned while the bitmap shrinks inward. For a 100×60 box and a 48 px bitmap,
        // min(50, 30) = 30 gives a scale of 0.625, so the corner is drawn 30 px wide.
        matrix.postScale(scale, scale, left, top + bitmapWH)
        canvas?.drawBitmap(cornerBitmaps!!.cornerLD, matrix, bitmapPaint)
    }

    fun drawBottomRight(rect: RectF, bitmapWH: Int, canvas: Canvas?) {
        matrix.reset()
        val requireWidth = rect.width() / 2
        val requireHeight = rect.height() / 2
        val scale = scaleFor(bitmapWH, min(requireWidth, requireHeight))
        // When direction is 180, the bottom-right bitmap is placed at the box's top-left and
        // turned half a turn about its own centre.
        if (direction == 180f) {
            val offset = 1f
            val left = rect.left - offset
            val top = rect.top - offset
            val nl = left + bitmapWH
            val nt = top + bitmapWH
            matrix.postTranslate(left, top)
            matrix.postRotate(180f, (left + nl) / 2, (top + nt) / 2)
            matrix.postScale(scale, scale, nl, nt)
        } else {
            val offset = 1f
            val left = rect.right - bitmapWH + offset
            val top = rect.bottom - bitmapWH + offset
            matrix.postTranslate(left, top)
            // The pivot is the box's bottom-right point pushed out by one pixel, so the bitmap
            // shrinks toward the inside of the box.
            matrix.postScale(scale, scale, rect.right + offset, rect.bottom + offset)
        }
        canvas?.drawBitmap(cornerBitmaps!!.cornerRD, matrix, bitmapPaint)
    }

    fun drawTopRight(rect: RectF, bitmapWH: Int, canvas: Canvas?) {
        matrix.reset()
        val offset = 1f
        val left = rect.right - bitmapWH + offset
        val top = rect.top - offset
        matrix.postTranslate(left, top)

        val requireWidth = rect.width() / 2
        val requireHeight = rect.height() / 2
        val scale = scaleFor(bitmapWH, min(requireWidth, requireHeight))

        // The pivot (rect.right + 1, rect.top - 1) is the bitmap's top-right point, so that point
        // stays fixed when the bitmap is scaled.
        matrix.postScale(scale, scale, left + bitmapWH, top)
        canvas?.drawBitmap(cornerBitmaps!!.cornerRU, matrix, bitmapPaint)
    }

    fun drawTopLeft(rect: RectF, bitmapWH: Int, canvas: Canvas?) {
        matrix.reset()
        val requireWidth = rect.width() / 2
        val requireHeight = rect.height() / 2
        val scale = scaleFor(bitmapWH, min(requireWidth, requireHeight))
        val offset = 1f
        val leftOrig = rect.left - offset
        val topOrig = rect.top - offset
        // When direction is 180, the top-left bitmap goes to the box's bottom-right, rotated half
        // a turn in place.
        if (direction == 180f) {
            val left = rect.right - bitmapWH + offset
            val top = rect.bottom - bitmapWH + offset
            matrix.postTranslate(left, top)
            matrix.postRotate(180f, (left + left + bitmapWH) / 2, (top + bitmapWH + top) / 2)
            matrix.postScale(scale, scale, left, top)
        } else {
            matrix.postTranslate(leftOrig, topOrig)
            // Without rotation, the bitmap's top-left sits at (rect.left - 1, rect.top - 1), and
            // scaling pivots there.
            matrix.postScale(scale, scale, leftOrig, topOrig)
        }

        canvas?.drawBitmap(cornerBitmaps!!.cornerLU, matrix, bitmapPaint)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * [cornerBitmapSize] 为图片的宽高
     * [requireSize] 为控件的宽或高，期望图片最多能用到这么多宽和高
     * 返回缩小的比例，最大为1
     */
    fun scaleFor(cornerBitmapSize: Int, requireSize: Float): Float {
        // The result never goes above 1, so bitmaps are only ever shrunk. A 48 px bitmap with 60
        // px available gives 1.25, which is capped to 1; with 30 px available it gives 0.625.
        return MathUtils.atMost(requireSize / cornerBitmapSize, 1f)
    }

}
