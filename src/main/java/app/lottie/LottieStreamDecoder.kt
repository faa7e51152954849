/*
 * A Glide decoder that turns an InputStream into a LottieComposition resource. It picks JSON or
 * ZIP parsing from the type option that LottieStringLoader writes into the request options.
 */
package app.lottie

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bramenia.android.vgo.glideextension.lottie.LottieType
import com.bumptech.glide.load.ResourceDecoder
import java.io.InputStream
import java.util.zip.ZipInputStream

internal class LottieStreamDecoder : ResourceDecoder<InputStream, LottieComposition> {
    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<LottieComposition> {
        // Parsing runs synchronously with no cache key. A failed parse leaves value null, and the
        // !! then throws.
        return when (options[LottieGlideModule.lottieTypeOption]) {
            LottieType.JSON -> {
                LottieCompositionFactory.fromJsonInputStreamSync(source, null).value!!
            }
            LottieType.ZIP -> {
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(source), null).value!!
            }
            else -> {
                // Not reached when handles is honoured, since handles accepts only JSON and ZIP.
                throw UnsupportedOperationException("unsupported lottie type")
            }
        }.let {
            LottieCompositionResource(it)
        }
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        // Streams without the option, where it reads as null, are left to other decoders.
        return when (options[LottieGlideModule.lottieTypeOption]) {
            LottieType.JSON, LottieType.ZIP -> true
            else -> false
        }
    }
}
