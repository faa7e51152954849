/*
 * Registers a Glide pipeline for Lottie. String URLs load as an InputStream, are decoded to a
 * LottieComposition and transcoded to a Drawable. The loader records the file type in an Option
 * that the decoder later reads.
 */
package app.lottie

import android.content.Context
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieComposition
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bramenia.android.vgo.glideextension.lottie.LottieType
import com.bumptech.glide.module.LibraryGlideModule
import com.bumptech.glide.load.Option
import java.io.InputStream

class LottieGlideModule : LibraryGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend puts this loader ahead of Glide's default String loaders, so Lottie URLs reach
        // it first.
        registry.prepend(
            String::class.java,
            InputStream::class.java,
            LottieStringLoader.LottieStringLoaderFactory()
        )
        registry.register(LottieComposition::class.java, Drawable::class.java, LottieDrawableTranscoder())
        registry.append(InputStream::class.java, LottieComposition::class.java, LottieStreamDecoder())
    }

    companion object {
        /**
         * A memory-only option, so it does not become part of disk cache keys.
         */
        internal val lottieTypeOption: Option<LottieType> =
            Option.memory("com.bramenia.android.vgo.glideextension.lottie.LottieType")
    }
}
