/*
 * Passes a list of rectangles and an image URL through fragment arguments, storing the list as
 * JSON and decoding it lazily on first use. When both values are present, configureScaleImageView
 * hands them to ClipOralRectImageHelper and, in its callback, sets the returned bitmap on the
 * scale view and hides the hint.
 */
package com.vallenix.android.leo.imgsearch.sdk.activity

import android.os.Bundle
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.fragment.AbsImageGalleryFragment
import com.vallenix.android.leo.imgsearch.sdk.utils.ClipOralRectImageHelper
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class ClipOralImageGalleryFragment: AbsImageGalleryFragment() {

    companion object {
        fun newInstance(rects: List<RectangleVO>?, url: String?, fitWidth: Boolean): ClipOralImageGalleryFragment {
            val fg = ClipOralImageGalleryFragment()
            val bd = Bundle()
            // Written under the same "rect_list" key that the lazy rects property decodes, so the
            // key and the TypeToken must stay in step on both sides.
            bd.putString("rect_list", JsonSerializer.toJson(rects, object : TypeToken<List<RectangleVO>?>(){}))
            bd.putString("url", url)
            bd.putBoolean("fit_width", fitWidth)
            fg.arguments = bd
            return fg
        }
    }

    private val rects by lazy {
        val rectStr = arguments?.getString("rect_list") ?: ""
        JsonSerializer.fromJson<List<RectangleVO>>(rectStr, object: TypeToken<List<RectangleVO>>(){})
    }

    private val imageUrl by lazy { arguments?.getString("url") }

    override fun configureScaleImageView(imageView: SubsamplingScaleImageView) {
        // If either argument is absent, no image is set and hideHint is never called.
        if (rects != null && imageUrl != null) {
            ClipOralRectImageHelper.loadClipImage(imageView.context, imageUrl!!, rects!!) {
                imageView.setImage(ImageSource.bitmap(it))
                hideHint()
            }
        }
    }
}
