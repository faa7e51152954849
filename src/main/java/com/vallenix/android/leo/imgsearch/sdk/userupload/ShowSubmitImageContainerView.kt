/*
 * Loads a URI into an ImageView through Glide, center-cropped over a light grey placeholder, and
 * ties the view's click handling to the outcome of the load. loadImage only forwards to
 * loadImageWithGlide and supplies a no-op click callback by default. The request listener installs
 * the click callback once the drawable is ready and clears any click listener when loading fails,
 * so a failed image does not react to taps.
 */
package com.vallenix.android.leo.imgsearch.sdk.userupload

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun loadImage(context: Context, uri: Uri, imageView: ImageView, onImageClick: () -> Unit = {}) {
    loadImageWithGlide(context, uri, imageView, onImageClick)
}

fun loadImageWithGlide(context: Context, uri: Uri, imageView: ImageView, onImageClick: () -> Unit) {
        Glide.with(context).load(uri).centerCrop().placeholder(ColorDrawable(Color.parseColor("#e9e9e9"))).listener(object :
            RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                imageView.setOnClickListener(null) // 加载失败
                // Returning false here and below means the event is not consumed, so Glide still
                // applies the error or loaded drawable to the target itself.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                imageView.setOnClickListener {
                    onImageClick()
                }
                return false
            }
        }).into(imageView)
}
