/*
 * Glide target that hands each bitmap delivered to onResourceReady straight to onSuccess and
 * ignores the transition.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(private val onSuccess: (Bitmap) -> Unit): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onSuccess(resource)
    }
}
