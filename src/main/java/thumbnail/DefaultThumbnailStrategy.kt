/*
 * Builds a thumbnail URL by adding an x-oss-process query. The larger side picks a size bucket,
 * and that side, width or height, is resized to it at quality 70. For example, 320x180 becomes
 * w_300. A model that fails to parse is returned unchanged.
 */
package thumbnail

import android.net.Uri
import kotlin.math.max

class DefaultThumbnailStrategy : ThumbnailStrategy {
    override fun buildUrl(model: String, width: Int, height: Int): String? {
        val size = max(width, height)
        // Sizes of zero or less fall back to 100, and sizes of 600 or more are capped at 600.
        val newSize = when (size) {
            in 1..99 -> 75
            in 100..124 -> 100
            in 125..149 -> 125
            in 150..199 -> 150
            in 200..299 -> 200
            in 300..399 -> 300
            in 400..499 -> 400
            in 500..599 -> 500
            in Int.MIN_VALUE..0 -> 100
            else -> 600
        }
        val param = StringBuilder()
            .append("image")
            .append("/quality,Q_70")
            .append("/resize," + (if (size == width) "w" else "h") + "_" + newSize + ",m_mfit")
            .toString()
        return try {
            Uri.parse(model)
                .buildUpon()
                .appendQueryParameter("x-oss-process", param)
                .build()
                .toString()
        } catch (e: Exception) {
            model
        }
    }
}
