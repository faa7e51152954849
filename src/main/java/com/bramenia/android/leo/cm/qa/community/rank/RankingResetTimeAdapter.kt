/*
 * Renders the ranking's reset time as a centered grey text row in a RecyclerView: createViewHolder
 * builds a bare TextView in code without inflating a layout, and convert styles and fills that
 * view on each bind.
 */
package com.bramenia.android.leo.cm.qa.community.rank

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.dpToPx
import ui.adapter.ItemViewDelegate

class RankingResetTimeAdapter : ItemViewDelegate<RankingResetTimeItemData, RecyclerView.ViewHolder>() {

    override fun convert(holder: RecyclerView.ViewHolder, data: RankingResetTimeItemData, position: Int) {
        (holder.itemView as? TextView)?.run {
            text = data.resetTime
            textSize = 12f
            setTextColor(0xFFA8A8A8.toInt())
            gravity = Gravity.CENTER
            // The TextView is built without a parent layout, so it gets its size here; full width
            // lets the centered gravity center the text across the row.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, dpToPx(20), 0, dpToPx(24))
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ResetTimeViewHolder(TextView(parent.context))
    }

    class ResetTimeViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

}
