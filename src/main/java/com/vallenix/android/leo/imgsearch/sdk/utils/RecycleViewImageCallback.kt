/*
 * Sets a loaded bitmap on an optional ImageView, then forwards it to onSuccess. When imageView is
 * null, neither happens.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Callback for loading image in recycle view
 */
private class RecycleViewImageCallback(
    private val imageView: ImageView?,
    private val onSuccess: (Bitmap) -> Unit
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap)
            onSuccess(bitmap)
        }
    }

}
