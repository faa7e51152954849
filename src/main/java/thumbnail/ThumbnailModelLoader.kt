/*
 * Glide model loader for string URLs marked by loadThumbnail. handles() accepts only http or https
 * URLs that carry x-local-thumbnail=true and whose path ends in png, jpg, jpeg or webp. getUrl()
 * then reads the strategy stored under strategyKey and asks it for a sized URL. Factory builds the
 * loader on top of Glide's GlideUrl-to-InputStream loader, which performs the actual fetch.
 */
package thumbnail

import android.net.Uri
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

class ThumbnailModelLoader(concreteLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<String>(concreteLoader) {
    companion object {
        /**
         * As a memory option, the strategy is not written into the disk cache key.
         */
        val strategyKey = Option.memory<ThumbnailStrategy>(
            "com.vallenix.android.solarlegacy.common.glide.thumbnail.ThumbnailModelLoader"
        )
    }

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> =
            ThumbnailModelLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))

        override fun teardown() {
        }
    }

    override fun handles(model: String): Boolean {
        return try {
            val uri = Uri.parse(model)
            val path = uri.path ?: ""
            (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".webp")) &&
                    (uri.scheme == "http" || uri.scheme == "https") &&
                    uri.getQueryParameter("x-local-thumbnail") == "true"
        } catch (ex: Exception) {
            false
        }
    }

    override fun getUrl(model: String?, width: Int, height: Int, options: Options?): String? {
        val strategy = options?.get(strategyKey)
        return if (strategy == null) {
            null
        } else {
            // Int.MIN_VALUE marks an unknown (original) target size
            if (width == Int.MIN_VALUE || height == Int.MIN_VALUE) {
                model.toString()
            } else if (width > 0 && height > 0) {
                model?.let { strategy.buildUrl(it, width, height) }
            } else {
                model.toString()
            }
        }
    }
}
