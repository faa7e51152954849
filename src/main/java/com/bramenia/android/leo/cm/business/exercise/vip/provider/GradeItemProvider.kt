/*
 * Renders one grade entry in a RecyclerView list: the holder is inflated from a layout, and each
 * bind shows the grade's description and picks one of two color pairs depending on whether the
 * entry is selected.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.bramenia.android.leo.cm.business.exercise.vip.model.GradeItem
import com.bramenia.android.leo.cm.exercise.R
import com.bramenia.android.leo.cm.exercise.databinding.ViewGradeItemBinding
import com.bramenia.android.leo.cm.user.Grade
import ui.adapter.ItemViewDelegate

class GradeItemProvider: ItemViewDelegate<GradeItem, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, R.layout.view_grade_item)
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: GradeItem,
        position: Int,
    ) {
        val binding = holder.createBinding(ViewGradeItemBinding::bind)
        val shadowText = binding.shadowText2
        // The stored grade id is resolved through Grade.fromId, and the desc of the resulting
        // entry becomes the label.
        shadowText.textView.text = Grade.fromId(data.grade).desc
        // Both branches set colors, so a recycled holder never keeps the previous item's selection
        // look.
        if (data.isSelected) {
            shadowText.updateColor("#FFE5A4", "#FFC021")
        } else {
            shadowText.updateColor("#FFFFFF", "#E4EBF2")
        }
        // Clicks are consumed without further action
        shadowText.setOnClickListener {
        }
    }
}
