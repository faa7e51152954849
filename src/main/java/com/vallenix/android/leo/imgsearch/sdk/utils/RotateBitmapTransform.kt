/*
 * Rotates the whole bitmap by a fixed degree. Equality, the hash and the disk cache key depend
 * only on degree, so equal angles share cached results.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateBitmapTransform(private val degree: Float) : BitmapTransformation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RotateBitmapTransform) {
            return false
        }
        return degree == other.degree
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val m = Matrix()
        m.postRotate(degree)
        // The filter flag smooths the rotated pixels. For angles other than multiples of 90, the
        // output grows to the rotated bounding box, and outWidth and outHeight play no part in its
        // size.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, m, true)
    }

    private val id: String
        get() = "$degree"

    override fun hashCode(): Int {
        return degree.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(id.toByteArray())
    }
}
