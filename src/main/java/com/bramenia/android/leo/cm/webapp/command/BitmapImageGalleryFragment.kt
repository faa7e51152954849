/*
 * A gallery fragment that shows whatever bitmap bitmapLoader returns in the scale image view. The
 * default loader returns null, so nothing is shown until a loader is assigned.
 */
package com.bramenia.android.leo.cm.webapp.command

import android.graphics.Bitmap
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vallenix.android.leo.imgsearch.sdk.fragment.AbsImageGalleryFragment

internal class BitmapImageGalleryFragment : AbsImageGalleryFragment() {
    var bitmapLoader: (() -> Bitmap?) = { null }

    override fun configureScaleImageView(imageView: SubsamplingScaleImageView) {
        bitmapLoader()?.let {
            imageView.setImage(ImageSource.bitmap(it))
        }
    }
}
