package app.transform

import android.graphics.Bitmap
import java.security.MessageDigest

/**
 * 图片处理
 */
abstract class BitmapTransformation2 {
    /**
     * 更新磁盘缓存key的摘要
     */
    abstract fun updateDiskCacheKey(messageDigest: MessageDigest)

    /**
     * 实现一些变幻
     */
    abstract fun transform(
        pool: BitmapPoolHolder,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap?
}
