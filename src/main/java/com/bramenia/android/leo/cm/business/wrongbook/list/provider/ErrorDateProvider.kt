/*
 * Binds a date entry in the wrong-question list. createViewHolder inflates the date row layout,
 * and the holder looks up its date TextView once. convert then only copies the entry's date string
 * into that view.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorDateVO
import com.bramenia.android.leo.cm.wrongbook.R
import ui.adapter.ItemViewDelegate

class ErrorDateProvider : ItemViewDelegate<ErrorDateVO, ErrorDateProvider.ErrorDateViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ErrorDateViewHolder {
        val rootView = inflater.inflate(R.layout.item_wrong_oral_date, parent, false)
        return ErrorDateViewHolder(rootView)
    }

    override fun convert(holder: ErrorDateViewHolder, data: ErrorDateVO, position: Int) {
        holder.dateText.text = data.date
    }

    /**
     * The text view is looked up once per holder, so convert does no findViewById work and can run
     * on every bind.
     */
    inner class ErrorDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dateText: TextView = itemView.findViewById(R.id.text_date)

    }
}
