/*
 * A Glide model loader for Lottie URL strings. It accepts strings ending in .zip or .json and tags
 * the request options with the matching LottieType. The actual fetch is delegated to Glide's
 * GlideUrl stream loader.
 */
package app.lottie

import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bramenia.android.vgo.glideextension.lottie.LottieType
import java.io.InputStream

internal class LottieStringLoader internal constructor(concreteLoader: ModelLoader<GlideUrl, InputStream>) :
    BaseGlideUrlLoader<String>(concreteLoader) {
    override fun getUrl(
        model: String?,
        width: Int,
        height: Int,
        options: Options?
    ): String? {
        // getUrl writes the type into the request options so LottieStreamDecoder can choose a
        // parser. Anything not ending in .zip, including null, is tagged JSON.
        options?.set(
            LottieGlideModule.lottieTypeOption,
            if (model != null && model.endsWith(".zip"))
                LottieType.ZIP
            else
                LottieType.JSON
        )
        return model
    }

    override fun handles(model: String): Boolean {
        // The match is case-sensitive and on the whole string, so a URL with a query after ".json"
        // is not handled.
        return model.endsWith(".zip") || model.endsWith(".json")
    }

    internal class LottieStringLoaderFactory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // Uses whichever GlideUrl-to-InputStream loader is registered, so network fetching
            // stays with Glide.
            val urlLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return LottieStringLoader(urlLoader)
        }

        /**
         * There is nothing to release.
         */
        override fun teardown() {

        }
    }
}
