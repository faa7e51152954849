/*
 * Cuts several rotated rectangles out of one loaded bitmap and lays them side by side as one
 * strip. Each rectangle is mapped to the origin and, if it has an angle, rotated into a pooled
 * bitmap; a non-horizontal rect gets its width and height swapped. The pieces are then scaled to
 * the tallest piece's height and drawn from left to right. equals, hashCode and the disk cache key
 * all come from one id string built from key and each rect's key.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import java.security.MessageDigest

/**
 * 在加载图片后进行裁剪的时候使用，让它们产生一样的高度
 */
class ClipOralTransformation(
    private val rects: List<RectangleVO>,
    private val key: String,
) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        source: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        var bitmaps = rects.map {
            // 对图片进行裁剪，并旋转
            val config = source.getConfig() ?: Bitmap.Config.ARGB_8888
            val horizontal = it.isHorizontal
            val width = if (horizontal) it.w else it.h
            val height = if (horizontal) it.h else it.w
            val dstBitmap: Bitmap = pool.get(width, height, config)

            val drawRect = Rect(it.x, it.y, it.x + it.w, it.y + it.h)

            // 把裁剪区域映射到原点
            val matrix = Matrix()
            // The source and destination rects are the same size, so this is only a translation by
            // (-x, -y).
            matrix.setRectToRect(
                RectF(drawRect),
                RectF(0f, 0f, it.w.toFloat(), it.h.toFloat()),
                Matrix.ScaleToFit.FILL
            );

            // This rotates about the center. Example: a 100×40 non-horizontal rect at 90° has its
            // center (50,20) moved to the origin, is rotated, and is then centered at (20,50) in
            // the 40×100 output.
            if (it.angle != 0) {
                // 如果有旋转角度就再次旋转匹配到对应的角度
                matrix.postTranslate(it.w.toFloat() / -2, it.h.toFloat() / -2)
                matrix.postRotate(-it.angle.toFloat())
                matrix.postTranslate(width.toFloat() / 2, height.toFloat() / 2)
            }
            val canvas: Canvas = Canvas(dstBitmap)
            canvas.drawBitmap(source, matrix, null)
            dstBitmap
        }
        // With no rects, a 1×1 placeholder is returned, because createBitmap would reject a zero
        // width.
        if (bitmaps.isEmpty()) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }

        // copy all the bitmaps and scale to the same height.
        // 把所有的图片缩放成为相同的高度，并拼接起来
        val maxHeight = bitmaps.map { it.height }.maxOrNull()!!
        var positionX = 0f
        val perBitmapMatrix = arrayListOf<Matrix>()
        bitmaps.forEach {
            // Example: heights 50 and 100. The first piece, 60 wide, scales by 2 to 120, so the
            // second piece starts at x = 120.
            val scale = maxHeight.toFloat() / it.height.toFloat()
            val bitmapMatrix = Matrix()
            bitmapMatrix.postScale(scale, scale)
            bitmapMatrix.postTranslate(positionX, 0f)
            perBitmapMatrix.add(bitmapMatrix)
            positionX += scale * it.width.toFloat()
        }

        // The strip width is the truncated running total of the scaled widths.
        val result = Bitmap.createBitmap(positionX.toInt(), maxHeight, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(result)
        bitmaps.forEachIndexed { index, it ->
            canvas.drawBitmap(it, perBitmapMatrix.getOrElse(index) { Matrix() }, null)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is ClipOralTransformation && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Writes the same id that equals and hashCode use, so memory and disk cache identity stay
     * consistent.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray())
    }

    private val id: String
        get() = "ClipOralTransformation(imageUrl=${key},${rects.joinToString { it.key() }})"
}
