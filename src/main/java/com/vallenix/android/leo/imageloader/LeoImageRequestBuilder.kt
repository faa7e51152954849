/*
 * Collects settings for one image load through chained setters that each return the builder, and
 * build() copies the current values into a LeoImageRequest. Fields left unset keep values the
 * loader treats as absent: -1 for ids, null for the rest and DEFAULT disk caching.
 */
package com.vallenix.android.leo.imageloader

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.transform.BitmapTransformation2

class LeoImageRequestBuilder constructor(private val context: Context) {
    private var uri: String? = null
    /**
     * Loaded only when uri is null or empty.
     */
    private var resourceId = -1
    private var placeHolderId = -1
    private var placeHolderDrawable: Drawable? = null
    private var cornerRadius: RectF? = null
    private var scaleType: ImageView.ScaleType? = null
    private var loopCount = -1
    private var diskCacheStrategy = LeoDiskCacheStrategy.DEFAULT
    private var size: Point? = null
    /**
     * Each setTransforms call replaces the list; the loader wraps every entry in TransformWrapper
     * and runs them after scale and corners.
     */
    private var transforms: MutableList<out BitmapTransformation2>? = null
    private var onResourceReady: ((Any?) -> Boolean)? = null
    private var onLoadFailed: ((Exception?) -> Boolean)? = null

    /**
     * Calling build again later is allowed; each request gets the values at that moment, and
     * requests share the transforms list object until setTransforms replaces it.
     */
    fun build(): LeoImageRequest {
        return LeoImageRequest(
            context = context,
            uri = uri,
            resource = resourceId,
            placeHolder = placeHolderId,
            placeDrawable = placeHolderDrawable,
            loopCount = loopCount,
            cornerRadius = cornerRadius,
            scaleType = scaleType,
            size = size,
            diskCacheStrategy = diskCacheStrategy,
            transformList = transforms,
            onResourceReady = onResourceReady,
            onLoadFailed = onLoadFailed
        )
    }

    /**
     * Sets all four corners to one radius: 8f gives RectF(8, 8, 8, 8), which the loader turns into
     * GranularRoundedCorners with 8 on every corner.
     */
    fun setCornerRadius(radius: Float): LeoImageRequestBuilder {
        cornerRadius = RectF(radius, radius, radius, radius)
        return this
    }

    fun setResourceId(resource: Int): LeoImageRequestBuilder {
        this.resourceId = resource
        return this
    }

    fun setUri(url: String?): LeoImageRequestBuilder {
        this.uri = url
        return this
    }

    fun setLoopCount(loopCount: Int): LeoImageRequestBuilder {
        this.loopCount = loopCount
        return this
    }

    fun setOnLoadFailed(onLoadFailed: (Exception?) -> Boolean): LeoImageRequestBuilder {
        this.onLoadFailed = onLoadFailed
        return this
    }

    fun setPlaceHolderId(@DrawableRes placeHolder: Int): LeoImageRequestBuilder {
        this.placeHolderId = placeHolder
        return this
    }

    fun setPlaceHolderDrawable(placeHolder: Drawable): LeoImageRequestBuilder {
        placeHolderDrawable = placeHolder
        return this
    }

    fun setScaleType(scaleType: ImageView.ScaleType): LeoImageRequestBuilder {
        this.scaleType = scaleType
        return this
    }

    fun setTransforms(vararg transforms: BitmapTransformation2): LeoImageRequestBuilder {
        this.transforms = transforms.toMutableList()
        return this
    }
}
