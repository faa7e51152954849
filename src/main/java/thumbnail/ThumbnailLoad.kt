/*
 * Marks a Glide request's URL with x-local-thumbnail=true and stores the strategy in the request
 * options. ThumbnailModelLoader then claims the load and resizes it through that strategy.
 */
package thumbnail

import android.net.Uri
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

fun <T : Any> RequestBuilder<T>.loadThumbnail(
    url: String,
    strategy: ThumbnailStrategy = DefaultThumbnailStrategy()
): RequestBuilder<T> {
    val thumbUrl = try {
        Uri
            .parse(url)
            .buildUpon()
            .appendQueryParameter("x-local-thumbnail", "true")
            .build()
            .toString()
    } catch (e: Exception) {
        url
    }
    return apply(
        RequestOptions().set(
            ThumbnailModelLoader.strategyKey,
            strategy
        )
    ).load(thumbUrl)
}
