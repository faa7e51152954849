/*
 * Wraps a LottieComposition as a Glide Resource so Glide can cache it. The reported size is built
 * from the bitmaps of the composition's image assets.
 */
package app.lottie

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieImageAsset
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.util.Util

internal class LottieCompositionResource(private val composition: LottieComposition) :
    Resource<LottieComposition> {
    @Suppress("UNCHECKED_CAST")
    override fun getResourceClass(): Class<LottieComposition> {
        return composition::class.java as Class<LottieComposition>
    }

    override fun get(): LottieComposition {
        return composition
    }

    override fun getSize(): Int {
        val images = mutableListOf<LottieImageAsset>().also {
            val snapshot = composition.images
            it.addAll(snapshot.values)
        }
        return images.fold(0) { acc, asset ->
            val bitmapSize = asset.bitmap.takeIf {
                it != null && !it.isRecycled
            }?.let {
                Util.getBitmapByteSize(it)
            } ?: 0
            // The composition's toString length times two is added once per image asset, so three
            // assets add it three times. A composition with no images reports 0, and recycled or
            // missing bitmaps add no bitmap bytes.
            return@fold acc + bitmapSize + composition.toString().length * 2
        }
    }

    /**
     * Nothing is released when Glide recycles this resource.
     */
    override fun recycle() {
    }
}
