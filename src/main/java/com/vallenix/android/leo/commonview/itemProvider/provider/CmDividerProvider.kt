/*
 * Renders divider rows in a RecyclerView delegate adapter: createViewHolder makes a bare View in
 * code, and convert gives it the item's layout params and background.
 */
package com.vallenix.android.leo.commonview.itemProvider.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import ui.adapter.ItemViewDelegate

/**
 * A divider row: a view of the item's size and margins, painted with its shape.
 */
class CmDividerProvider : ItemViewDelegate<CmDividerData, RecyclerView.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(View(parent.context))

    override fun convert(holder: RecyclerView.ViewHolder, data: CmDividerData, position: Int) {
        /**
         * A new RecyclerView.LayoutParams is built from the item's params on every bind, so each
         * view gets its own params object of the type RecyclerView needs.
         */
        holder.itemView.layoutParams = RecyclerView.LayoutParams(data.layoutParams)
        holder.itemView.background = data.shape
    }
}
