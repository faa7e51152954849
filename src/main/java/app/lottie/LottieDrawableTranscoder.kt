package app.lottie

import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import d3.b_2
import i3.d_2

internal class LottieDrawableTranscoder : d_2<LottieComposition, Drawable> {
    override fun a(toTranscode: Resource<LottieComposition>, options: Options): Resource<Drawable> {
        // Each transcode creates a new drawable sharing the decoded composition.
        return b_2(LottieDrawable().apply {
            setComposition(toTranscode.get())
            u0(LottieDrawable.INFINITE)
        })
    }
}
