/*
 * Holds every setting of one image load as read-only values. into() passes the view to a
 * LeoImageLoader built on first use and reused afterwards, so all into() calls on this request
 * share one loader.
 */
package com.vallenix.android.leo.imageloader

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.transform.BitmapTransformation2

class LeoImageRequest constructor(val context: Context, val uri: String?, val resource: Int, val placeHolder: Int, val placeDrawable: Drawable?, val loopCount: Int, val cornerRadius: RectF?, val scaleType: ImageView.ScaleType?, val size: Point?, val diskCacheStrategy: LeoDiskCacheStrategy, val transformList: List<BitmapTransformation2>?, val onResourceReady: ((Any?) -> Boolean)?, val onLoadFailed: ((Exception?) -> Boolean)?) {
    val imageLoader by lazy { LeoImageLoader(this) }

    fun into(targetView: ImageView) {
        imageLoader.into(targetView)
    }
}
