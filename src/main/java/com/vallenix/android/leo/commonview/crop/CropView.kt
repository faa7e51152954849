/*
 * Shows an image with a movable, resizable crop rectangle, dims everything outside it and marks
 * its corners with bitmaps. Touches go to a CropTouchListener whose TouchRect holds the crop
 * state. Every TouchRect update calls invalidate. onDraw then re-applies the constraints, copies
 * the result into drawRect and paints. getCropRect converts that view-space rectangle into image
 * coordinates.
 */
package com.vallenix.android.leo.commonview.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.attr.CommonViewDrawableIds

class CropView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    private val helper = CropTouchListener()
    private val focusPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val drawRect = RectF()

    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
    }
    private var cornerLU: Bitmap
    private var cornerLD: Bitmap
    private var cornerRU: Bitmap
    private var cornerRD: Bitmap

    init {
        helper.touchRect.setOnRectUpdated { invalidate() }

        val res = context.resources
        cornerLU = BitmapFactory.decodeResource(res, CommonViewDrawableIds.imgsearch_leftup)
        cornerLD = BitmapFactory.decodeResource(res, CommonViewDrawableIds.imgsearch_leftdown)
        cornerRU = BitmapFactory.decodeResource(res, CommonViewDrawableIds.imgsearch_rightup)
        cornerRD = BitmapFactory.decodeResource(res, CommonViewDrawableIds.imgsearch_rightdown)

        setOnTouchListener(helper)
    }

    private fun drawBg(canvas: Canvas) {
        // Drawing into an offscreen layer lets the clear below cut a hole only in the dim overlay,
        // not in the image already drawn by super.onDraw.
        val canvasSaveCount = canvas.saveLayer(
            0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null, Canvas.ALL_SAVE_FLAG
        )
        canvas.drawColor(Color.argb(125, 0, 0, 0))
        focusPaint.setARGB(0, 0, 0, 0)
        val opaque = RectF(drawRect)
        // SRC_IN with a fully transparent source gives zero alpha wherever it draws, so the crop
        // area of the layer turns clear when the layer is composited back.
        focusPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(opaque, focusPaint)
        focusPaint.xfermode = null
        canvas.restoreToCount(canvasSaveCount)
    }

    private fun drawCorner(canvas: Canvas) {
        // All four offsets use this one height, so each bitmap's outer edge lines up with the
        // rect: bottom 400 and s 40 put a bitmap's top at 361.
        val s = cornerLD.height
        canvas?.drawBitmap(cornerLU, drawRect.left, drawRect.top, cornerPaint)
        canvas?.drawBitmap(cornerLD, drawRect.left, drawRect.bottom - s + 1, cornerPaint)
        canvas?.drawBitmap(cornerRU, drawRect.right - s + 1, drawRect.top, cornerPaint)
        canvas?.drawBitmap(
            cornerRD, drawRect.right - s + 1, drawRect.bottom - s + 1, cornerPaint
        )
    }

    fun getCropRect(): RectF {
        val inputImageRect = RectF()
        val matrix = Matrix()
        // imageMatrix maps drawable pixels to view pixels, so its inverse takes the on-screen crop
        // back into image space; with a 2x scale, a 200-wide drawRect maps to 100.
        imageMatrix.invert(matrix)
        matrix.mapRect(inputImageRect, drawRect)
        return inputImageRect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas ?: return

        helper.touchRect.applyConstraints()
        drawRect.set(helper.touchRect.cropRect)
        drawBg(canvas)
        drawCorner(canvas)
    }

    fun getDrawRect() = drawRect

    fun setCropBound(rect: RectF) {
        helper.touchRect.bounds.set(rect)
    }

    fun setInitCrop(rect: RectF) {
        helper.touchRect.setCropRect(rect)
    }
}
