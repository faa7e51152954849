/*
 * Shows a loaded bitmap in an optional ImageView with one item decoration. On API 23 and above the
 * drawable from createItemDecorationDrawable becomes the foreground; otherwise applyItemDecoration
 * bakes it into a scaled copy. A null imageView makes each step a no-op.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.graphics.Bitmap
import android.os.Build
import android.widget.ImageView

/**
 * Callback for loading item bitmap
 */
private class ItemDecorationBitmapCallback(
    private val imageView: ImageView?,
    private val isCorrectDecoration: Boolean,
    private val scale: Float
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageView?.setImageBitmap(bitmap)
            imageView?.foreground = ClipOralRectImageHelper.createItemDecorationDrawable(bitmap, isCorrectDecoration, scale)
        } else {
            imageView?.setImageBitmap(ClipOralRectImageHelper.applyItemDecoration(bitmap, isCorrectDecoration, scale))
        }
    }

}
