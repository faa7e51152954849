/*
 * A drawable that marks one question region as a translucent rounded box with a thin outline. When
 * its userData carries indexSelectedQuestion, it also draws a dark pill badge showing that index
 * plus one. bindProducer maps the stored image-space rect into view coordinates. updateTagRect
 * then places the badge centered on the box and enlarges it as the zoom rises above the minimum
 * scale. The badge is drawn into an offscreen bitmap, rotated when direction is 180, and stretched
 * into tagRect. tagRect stays empty until updateTagRect runs, so the badge is invisible before
 * that call.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.BoundsCalculator
import evaluate.drawable.ImageProducer

class QuestionDrawable(
    boundRectf: RectF,
    direction: Float
) : BaseBoundDrawable(boundRectf, direction, true) {

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#80FFFFFF")
        strokeWidth = dpToPxFloat(0.5F)
        isAntiAlias = true
    }
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#33FFFFFF")
        isAntiAlias = true
    }
    private val textPaint = Paint().apply {
        color = Color.WHITE
        textSize = dpToPxFloat(12F)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val badgePaint =
        Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#80000000")
            isAntiAlias = true
        }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var tagRect = RectF()

    /**
     * The original rect is kept because bound is overwritten with a view-space copy on every
     * bindProducer call.
     */
    private val boundRect = boundRectf

    private val padding = dpToPx(6)
    private val r = dpToPxFloat(75F)
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    private val boundRadius = dpToPxFloat(2F)

    /**
     * This is read lazily on the first draw, so userData must be set beforehand, and later changes
     * to it are ignored.
     */
    private val selectedIndex by lazy {

        (userData as? EvaluateItem<*>)?.indexSelectedQuestion

    }

    /**
     * Measures the label that is shown, so index 4 measures the text "5".
     */
    private val indexTextWidth by lazy {
        textPaint.measureText(((selectedIndex ?: 0) + 1).toString())
    }

    /**
     * The bitmap is sized once to the label plus padding on each side and is 15dp high.
     */
    private val indexBitmap by lazy { Bitmap.createBitmap(indexTextWidth.toInt() + padding * 2, dpToPx(15), Bitmap.Config.ARGB_8888) }

    private val indexRect by lazy {
        RectF(0F, 0F, indexBitmap.width.toFloat(), indexBitmap.height.toFloat())
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(bound, boundRadius, boundRadius, fillPaint)
        canvas.drawRoundRect(bound, boundRadius, boundRadius, strokePaint)
        drawIndexBadge(canvas)
    }

    /**
     * 把原本坐标系(每个元素基于自己的原始坐标系)的元素换算到展示在iamgeview(可以理解为主坐标系)，方便绘制
     */
    override fun bindProducer(producer: ImageProducer) {
        super.bindProducer(producer)
        bound = BoundsCalculator.mapToView(boundRect, producer)
    }

    private fun drawIndexBadge(canvas: Canvas) {

        val index = selectedIndex ?: return
        val c = Canvas(indexBitmap)
        // The bitmap is reused on every draw, so it is cleared to transparent first.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        c.setMatrix(
            if (direction == 180f) {
                Matrix().apply {
                    postRotate(180f, indexBitmap.width / 2f, indexBitmap.height / 2f)
                }
            } else {
                Matrix()
            }
        )
        c.drawRoundRect(indexRect, r, r, badgePaint)
        // drawText takes a baseline, so the 4.25dp offset pushes the text down toward the vertical
        // middle of the pill.
        c.drawText("${index + 1}", indexRect.centerX(), indexRect.centerY() + dpToPxFloat(4.25F), textPaint)
        // The badge bitmap is stretched into tagRect, which is empty until updateTagRect has run.
        canvas.drawBitmap(
            indexBitmap,
            null,
            tagRect,
            bitmapPaint
        )
    }

    private fun computeTagRect(viewProducer: ImageProducer, tagRect: RectF): RectF {
        val curRect = bound

        // Zoom is measured relative to the minimum scale and never goes below 1. For example,
        // imageScale 3 with a minimum of 1.5 gives 2, so a 40×15 px badge is laid out at 80×30 px.
        val scale = (viewProducer.imageScale / viewProducer.imageMinScale).coerceAtLeast(1f)

        val bounds = RectF(
            curRect.left + curRect.width() / 2f - tagRect.width() * scale / 2f,
            curRect.top + curRect.height() / 2f - tagRect.height() * scale / 2f,
            curRect.left + curRect.width() / 2f + tagRect.width() * scale / 2f,
            curRect.top + curRect.height() / 2f + tagRect.height() * scale / 2f
        )
        return bounds
    }

    /**
     * Drawable 用来绘制,主坐标系中的元素有放大/缩小,当前元素的bound也需要通过放大/缩小的数据跟随照变化，确保始终指向元素
     */
    fun updateTagRect(producer: ImageProducer) {
        // Passing indexRect forces the badge bitmap to be created even when there is no index, and
        // the result tracks the bound from the latest bindProducer call.
        tagRect = computeTagRect(producer, indexRect)
    }
}
