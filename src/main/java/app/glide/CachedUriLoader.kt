/*
 * A Glide model loader serves a Uri from an in-memory bitmap cache instead of its usual source. It
 * claims a Uri only while the cache holds it. buildLoadData takes the bitmap, releases the cache
 * entry, re-encodes it as JPEG at quality 90 and passes the bytes to Glide's ByteArrayLoader. That
 * loader turns them into a stream through the private converter.
 */
package app.glide

import android.graphics.Bitmap
import android.net.Uri

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bramenia.android.leo.cm.utils.ImageUtils

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper

import java.io.ByteArrayInputStream
import java.io.InputStream

/** 缓存加载器，缓存中存在时，加载缓存中的图片。 */
internal class CachedUriLoader : ModelLoader<Uri, InputStream> {
    override fun buildLoadData(model: Uri, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // A missing or recycled bitmap falls through to null, meaning this loader offers no load
        // data for the Uri even though handles returned true.
        val bitmap = BitmapCacheHelper.getCached(model) as Bitmap?
        if (bitmap != null && !bitmap.isRecycled) {
            BitmapCacheHelper.release(model)

            return ByteArrayLoader<InputStream>(ByteArrayStreamConverter())
                .buildLoadData(ImageUtils.compressToJpeg(bitmap, 90)!!, width, height, options)
        }
        return null
    }

    override fun handles(model: Uri): Boolean {
        return BitmapCacheHelper.contains(model)
    }

    internal class Factory : ModelLoaderFactory<Uri, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
            return CachedUriLoader()
        }

        override fun teardown() {
        }
    }

    private class ByteArrayStreamConverter : ByteArrayLoader.Converter<InputStream> {
        override fun getDataClass(): Class<InputStream> {
            return InputStream::class.java
        }

        /**
         * Each call wraps the bytes in a new in-memory stream.
         */
        override fun convert(model: ByteArray): InputStream {
            return ByteArrayInputStream(model)
        }
    }
}
