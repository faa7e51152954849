/*
 * Runs one LeoImageRequest as a Glide load into an ImageView. into() starts a drawable request
 * with a WebP transformation from generateTrans. buildRequest then chooses the model, attaches a
 * listener that forwards results to the request's callbacks, and applies createRequestOptions. The
 * transformations list is filled as a side effect while those options are built, so
 * addScaleTransformation runs inside createRequestOptions before the list is read.
 */
package com.vallenix.android.leo.imageloader

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.vallenix.android.leo.imageloader.transform.TransformWrapper

class LeoImageLoader constructor(private val imageRequest: LeoImageRequest) {
    /**
     * Bitmap transformations applied as one MultiTransformation in list order: scale first, then
     * rounded corners, then wrapped custom transforms.
     */
    private val transformations: MutableList<Transformation<Bitmap>> = mutableListOf()

    /**
     * An extension so into() can call it on its own RequestBuilder chain; a null or empty uri
     * makes the resource id the model, so uri wins whenever it has text.
     */
    fun <T> RequestBuilder<T>.buildRequest(targetView: ImageView): RequestBuilder<T> {
        return (if (imageRequest.uri.isNullOrEmpty()) {
            load(imageRequest.resource)
        } else {
            load(imageRequest.uri)
        }).listener(object : RequestListener<T> {
            override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                // animated WebP gets the requested loop count
                (resource as? WebpDrawable)?.apply {
                    setLoopCount(imageRequest.loopCount)
                }

                // True tells Glide the result is handled and it should not set it on the target;
                // with no callback, false lets Glide show it.
                return imageRequest.onResourceReady?.invoke(resource) ?: false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
                // Same contract for failures: true keeps Glide from calling the target's failure
                // handling, and no callback gives false.
                return imageRequest.onLoadFailed?.invoke(e) ?: false
            }
        }).apply(createRequestOptions(targetView))
    }

    /**
     * DEFAULT leaves the options untouched so Glide keeps its own default; each other value maps
     * to the Glide strategy of the same name.
     */
    fun applyDiskCacheStrategy(options: RequestOptions) {
        if (imageRequest.diskCacheStrategy != LeoDiskCacheStrategy.DEFAULT) {
            when (imageRequest.diskCacheStrategy) {
                LeoDiskCacheStrategy.NONE -> options.diskCacheStrategy(DiskCacheStrategy.NONE)
                LeoDiskCacheStrategy.All -> options.diskCacheStrategy(DiskCacheStrategy.ALL)
                LeoDiskCacheStrategy.RESOURCE -> options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                LeoDiskCacheStrategy.DATA -> options.diskCacheStrategy(DiskCacheStrategy.DATA)
                else -> options.diskCacheStrategy(DiskCacheStrategy.NONE)
            }
        }
    }

    /**
     * CENTER_CROP and FIT_CENTER are done by Glide as transformations; any other scale type goes
     * straight to the view, and a null scaleType does nothing.
     */
    fun addScaleTransformation(view: ImageView?) {
        imageRequest.scaleType?.run {
            when (this) {
                ImageView.ScaleType.CENTER_CROP -> transformations += CenterCrop()
                ImageView.ScaleType.FIT_CENTER -> transformations += FitCenter()
                else -> view?.scaleType = this
            }
        }
    }

    /**
     * Picks the one transformation used for animated WebP frames: the matching one for CENTER_CROP
     * or FIT_CENTER, and CenterCrop for null or any other scale type, without corners or custom
     * transforms.
     */
    fun generateTrans(): Transformation<Bitmap> {
        imageRequest.scaleType?.run {
            when (this) {
                ImageView.ScaleType.CENTER_CROP -> return CenterCrop()
                ImageView.ScaleType.FIT_CENTER -> return FitCenter()
                else -> Unit
            }
        }

        return CenterCrop()
    }

    fun createRequestOptions(targetView: ImageView): RequestOptions {
        return RequestOptions().also {
            // -1 is the builder's default and means no placeholder id was set.
            if (imageRequest.placeHolder != -1) {
                it.placeholder(imageRequest.placeHolder)
            }

            // Applied after the id, so when both are set the drawable call comes last.
            imageRequest.placeDrawable?.apply {
                it.placeholder(this)
            }

            addScaleTransformation(targetView)

            imageRequest.cornerRadius?.apply {
                transformations += GranularRoundedCorners(left, top, right, bottom)
            }

            imageRequest.transformList?.apply {
                forEach { transform -> transformations.add(TransformWrapper(transform)) }
            }

            // With nothing collected no transform call is made, so Glide's defaults stay.
            if (transformations.isNotEmpty()) {
                it.transform(MultiTransformation(transformations))
            }

            applyDiskCacheStrategy(it)

            // x and y become the requested width and height in pixels.
            imageRequest.size?.apply {
                it.override(x, y)
            }
        }
    }

    fun into(targetView: ImageView) {
        // animated WebP drawables get the same scale transformation as bitmaps
        Glide.with(imageRequest.context).asDrawable()
                .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(generateTrans()
                        )
                ).run {
                    buildRequest(targetView)
                        .into(targetView)
                }
    }
}
