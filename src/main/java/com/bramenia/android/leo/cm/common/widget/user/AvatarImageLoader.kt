/*
 * Loads circular avatar images and their pendant frames into image views through the shared image
 * request builder. When the URL is empty, it sets a local image instead, so the view shows that
 * image rather than keeping whatever it showed before.
 */
package com.bramenia.android.leo.cm.common.widget.user

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import app.attr.CommonViewDrawableIds
import app.transform.CircleCrop

object AvatarImageLoader {

    fun loadAvatar(
        imageView: ImageView,
        url: String,
        usePlaceHolder: Boolean = true,
    ) {
        if (url.isNotEmpty()) {
            LeoImageRequestFactory.createBuilder(imageView.context).apply {
                if (usePlaceHolder) {
                    setPlaceHolderId(CommonViewDrawableIds.avatar_icon)
                }
                setTransforms(CircleCrop())
            }.setUri(url).build().into(imageView)
        } else {
            imageView.setImageResource(CommonViewDrawableIds.avatar_icon)
        }
    }

    fun loadPendant(
        imageView: ImageView,
        url: String,
    ) {
        if (url.isNotEmpty()) {
            LeoImageRequestFactory.createBuilder(imageView.context).apply {
                // Color 0 is fully transparent, so the frame area shows nothing until the pendant
                // loads, and also when the URL is empty.
                setPlaceHolderDrawable(ColorDrawable(0))
            }.setUri(url).build().into(imageView)
        } else {
            imageView.setImageDrawable(ColorDrawable(0))
        }
    }

}
