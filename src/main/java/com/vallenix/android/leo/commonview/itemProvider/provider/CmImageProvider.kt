/*
 * Renders image rows in a RecyclerView delegate adapter: each holder wraps a plain ImageView made
 * in code, and convert sets its size, scale type and drawable from the item.
 */
package com.vallenix.android.leo.commonview.itemProvider.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.itemProvider.data.CmImageData
import ui.adapter.ItemViewDelegate

/**
 * An image row: the item's drawable resource at its size and margins, with its scale type.
 */
class CmImageProvider : ItemViewDelegate<CmImageData, RecyclerView.ViewHolder>() {

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ImageView(parent.context))

    override fun convert(holder: RecyclerView.ViewHolder, data: CmImageData, position: Int) {
        /**
         * The cast holds because createViewHolder only ever makes this ViewHolder type.
         */
        val imageView = (holder as ViewHolder).imageView
        imageView.layoutParams = RecyclerView.LayoutParams(data.layoutParams)
        imageView.scaleType = data.scaleType
        imageView.setImageResource(data.resId)
    }
}
