/*
 * Shows an ErrorBookLabel as a named checkbox row in a multi-type RecyclerView list; convert
 * re-binds the row on each call, so the checkbox reflects data.selected after every bind.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imgsearch.binding.CheckItemBinding
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.query.model.ErrorBookLabel
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import ui.adapter.ItemViewDelegate

class ErrorBookLabelAdapter : ItemViewDelegate<ErrorBookLabel, RecyclerView.ViewHolder>() {
    override fun convert(holder: RecyclerView.ViewHolder, data: ErrorBookLabel, position: Int) {
        // The binding is recreated from itemView on each call, so the inflated layout must contain
        // the tvName and checkbox views.
        val binding = CheckItemBinding.bind(holder.itemView)
        binding.tvName.text = data.name
        binding.checkbox.isChecked = data.selected
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutIdRes.imgsearch_item_query_select_label)
    }
}
