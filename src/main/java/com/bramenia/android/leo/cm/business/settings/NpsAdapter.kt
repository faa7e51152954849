/*
 * Binds NpsItem values into RecyclerView rows. createViewHolder inflates the row layout and looks
 * up its four child views once per holder. convert then runs for each bound item and copies the
 * score, description, checked state and divider visibility onto those cached views.
 */
package com.bramenia.android.leo.cm.business.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.solar.common.ui.CheckableImageView
import com.bramenia.android.leo.cm.R
import ui.adapter.ItemViewDelegate

class NpsAdapter : ItemViewDelegate<NpsItem, NpsAdapter.NpsViewHolder>() {
    class NpsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scoreText: TextView = itemView.findViewById(R.id.text_score)
        val descText: TextView = itemView.findViewById(R.id.text_desc)
        val checkedImage: CheckableImageView = itemView.findViewById(R.id.image_checked)
        val checkedDivider: View = itemView.findViewById(R.id.divider_section)
    }

    override fun convert(holder: NpsViewHolder, data: NpsItem, position: Int) {
        holder.scoreText.text = "${data.score}"
        holder.descText.text = data.desc
        holder.checkedImage.isChecked = data.checked
        // INVISIBLE rather than GONE keeps the divider's space in the layout, so hiding it does
        // not move the row's other views.
        holder.checkedDivider.visibility = if (data.hasDivider) View.VISIBLE else View.INVISIBLE
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): NpsViewHolder {
        return NpsViewHolder(inflater.inflate(R.layout.view_nps_item, parent, false))
    }
}
