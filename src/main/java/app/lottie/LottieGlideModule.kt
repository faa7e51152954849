package app.lottie

import android.content.Context
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieComposition
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bramenia.android.vgo.glideextension.lottie.LottieType
import k3.d_2
import w2.c_2
import java.io.InputStream

class LottieGlideModule : d_2() {

    override fun b(context: Context, glide: Glide, registry: Registry) {
        // Registers the loader, transcoder and decoder so a String model ending in .zip or .json
        // resolves to a looping Lottie drawable.
        registry.o(
            String::class.java,
            InputStream::class.java,
            LottieStringLoader.LottieStringLoaderFactory()
        )
        registry.t(LottieComposition::class.java, Drawable::class.java, LottieDrawableTranscoder())
        registry.p(InputStream::class.java, LottieComposition::class.java, LottieStreamDecoder())
    }

    companion object {
        /**
         * This option key carries the format from the loader to the decoder; both must use this
         * same instance.
         */
        internal val lottieTypeOption: c_2<LottieType> =
            c_2.e("com.bramenia.android.vgo.glideextension.lottie.LottieType")
    }
}
