/*
 * Forwards a bitmap that Glide decoded successfully to a callback, but only while the context is
 * an Activity that is not destroyed. Failed loads are swallowed.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class BitmapLoadListener(private val context: Context, private val onSuccess: (Bitmap?) -> Unit) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true marks the failure as handled, so Glide does not pass the error on to the
        // target, and onSuccess is never called.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // A context that is not an Activity, such as an application context, never reaches
        // onSuccess.
        if (context is Activity && !context.isDestroyed) {
            onSuccess(resource)
        }
        return false
    }
}
