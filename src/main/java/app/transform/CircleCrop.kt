/*
 * Crops bitmaps to a circle with Glide's TransformationUtils and feeds a fixed ID into cache keys.
 */
package app.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * 圆形crop
 */
class CircleCrop : BitmapTransformation2() {

    /**
     * 圆形裁剪
     */
    override fun transform(
        pool: BitmapPoolHolder,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap? {
        return TransformationUtils.circleCrop(pool.pool, toTransform, outWidth, outHeight)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The same ID bytes go into every digest, so all CircleCrop instances add the same part to
        // the disk cache key.
        messageDigest.update(ID_BYTES)
    }

    companion object {
        const val ID = "com.vallenix.android.leo.imageloader.transform.LeoCircleCrop.1"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)

        private const val HASH_CODE = -158906565
    }

    /**
     * Any two instances count as equal, in line with the constant hashCode and the shared cache
     * key part.
     */
    override fun equals(other: Any?): Boolean {
        return other is CircleCrop
    }

    override fun hashCode(): Int {
        return HASH_CODE
    }
}
