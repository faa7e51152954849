/*
 * Adapts a BitmapTransformation2 to Glide's BitmapTransformation by forwarding every call to the
 * wrapped instance. transform first wraps Glide's pool in a new BitmapPoolHolder, and the disk
 * cache key is written by the inner transform alone.
 */
package com.vallenix.android.leo.imageloader.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import app.transform.BitmapPoolHolder
import app.transform.BitmapTransformation2
import java.security.MessageDigest

class TransformWrapper(
    private val innerTransform: BitmapTransformation2
) :BitmapTransformation() {

    /**
     * Equality and hash code depend only on the inner transform, so wrappers around equal
     * transforms compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransformWrapper) {
            return false
        }
        return innerTransform == other.innerTransform
    }

    override fun hashCode(): Int {
        return innerTransform.hashCode()
    }

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap? {
        return innerTransform.transform(
            BitmapPoolHolder(pool),
            toTransform,
            outWidth,
            outHeight
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        return innerTransform.updateDiskCacheKey(messageDigest)
    }
}
