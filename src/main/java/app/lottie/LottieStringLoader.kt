package app.lottie

import b3.g_2
import c3.a_2
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bramenia.android.vgo.glideextension.lottie.LottieType
import java.io.InputStream

internal class LottieStringLoader internal constructor(concreteLoader: ModelLoader<GlideUrl, InputStream>) :
    a_2<String>(concreteLoader) {
    /**
     * Chooses the decoder format from the suffix and passes the string through unchanged as the
     * model.
     */
    override fun f(
        model: String?,
        width: Int,
        height: Int,
        options: Options?
    ): String? {
        // Any model not ending in ".zip" is tagged JSON, including null.
        options?.set(
            LottieGlideModule.lottieTypeOption,
            if (model != null && model.endsWith(".zip"))
                LottieType.ZIP
            else
                LottieType.JSON
        )
        return model
    }

    override fun a(model: String): Boolean {
        // Only strings ending in .zip or .json are claimed by this loader.
        return model.endsWith(".zip") || model.endsWith(".json")
    }

    internal class LottieStringLoaderFactory : g_2<String, InputStream> {
        override fun c(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // Fetching is delegated to the registered GlideUrl loader for the actual stream.
            val urlLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            return LottieStringLoader(urlLoader)
        }

        override fun a() {

        }
    }
}
