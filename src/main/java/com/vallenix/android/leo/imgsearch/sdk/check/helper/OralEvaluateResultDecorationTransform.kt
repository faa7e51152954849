/*
 * Glide bitmap transformation that draws a check result's evaluation shapes onto the loaded image,
 * with cache identity tied to the result's queryId.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.helper

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.EvaluateShapes
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2
import java.security.MessageDigest

class OralEvaluateResultDecorationTransform(private val resultVO: OralEvaluateResultVO, private val targetWidth: Int) :
    BitmapTransformation(){
    public override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val list = EvaluateShapes.buildShapes(resultVO, toTransform.width, toTransform.height)
        // Shapes are laid out in source pixels, and this ratio scales drawing toward targetWidth:
        // a 540-pixel source with targetWidth 1080 gives 2.0. outWidth and outHeight are not used.
        val dwRate = targetWidth * 1.0f / toTransform.width
        return OralEvaluateViewV2.composeBitmap(toTransform, list, dwRate, EvaluateShapes.isAllUpsideDown(resultVO))
    }

    private val id: String
        //使用queryId来做唯一标示
        get() = resultVO.queryId

    /**
     * Equality and the disk cache key both use queryId, so transforms for the same result share
     * cache entries.
     */
    override fun equals(other: Any?): Boolean {
        return other is OralEvaluateResultDecorationTransform && id == other.id
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray())
    }
}
