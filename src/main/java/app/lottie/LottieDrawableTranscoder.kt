/*
 * A Glide transcoder that turns a decoded LottieComposition into a LottieDrawable set to repeat
 * without end. Each transcode builds a new drawable around the shared composition.
 */
package app.lottie

import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

internal class LottieDrawableTranscoder : ResourceTranscoder<LottieComposition, Drawable> {
    override fun transcode(toTranscode: Resource<LottieComposition>, options: Options): Resource<Drawable> {
        // SimpleResource only holds the drawable and does nothing on recycle.
        return SimpleResource<Drawable>(LottieDrawable().apply {
            setComposition(toTranscode.get())
            repeatCount = LottieDrawable.INFINITE
        })
    }
}
