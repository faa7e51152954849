/*
 * Renders the divider row of a ranking list as a list item delegate. createViewHolder inflates the
 * divider layout into a holder with no fields, and convert styles its two divider views each time
 * an item is bound. The item data is never read, so every bind produces the same appearance.
 */
package com.bramenia.android.leo.cm.business.rank

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes2
import app.res.ViewIds
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import ui.adapter.ItemViewDelegate

class ExerciseRankDividerProvider : ItemViewDelegate<ExerciseRankDivider, RecyclerView.ViewHolder>() {

    class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return DividerViewHolder(parent.inflateView(LayoutRes2.view_exercise_rank_divider_provider))
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: ExerciseRankDivider, position: Int) {
        // Each view gets its own freshly built drawable on every bind, so the two dividers never
        // share one drawable's state. Both use a 2dp corner radius converted to pixels.
        holder.itemView.findViewById<View>(ViewIds.divider1).background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(2f)
            setColor(Color.parseColor("#E4EBF2"))
        }
        holder.itemView.findViewById<View>(ViewIds.divider2).background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(2f)
            setColor(Color.parseColor("#E4EBF2"))
        }
    }
}
