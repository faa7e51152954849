/*
 * Binds knowledge-point rows in a RecyclerView list: createViewHolder inflates the keypoint layout
 * into a bare holder, and convert later fills that same view with the point's name and its current
 * rank.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.home.provider

import ui.adapter.ItemViewDelegate
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.inflateView
import com.bramenia.android.leo.cm.business.exercise.hundred.home.HundredKnowledgePointVO
import com.bramenia.android.leo.cm.exercise.databinding.LayoutHundredKeypointBinding
import res.Layouts

class HundredKnowledgeProvider : ItemViewDelegate<HundredKnowledgePointVO, RecyclerView.ViewHolder>() {


    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: HundredKnowledgePointVO,
        position: Int
    ) {
        // The generated bind function is applied to the holder's item view, so that view must come
        // from the keypoint layout inflated in createViewHolder.
        val binding = holder.createBinding(LayoutHundredKeypointBinding::bind)
        with(binding) {
            tvName.text = data.name
            // Either a missing rank info object or a null curRank shows the "--" placeholder;
            // otherwise a rank of 3 shows as "No.3".
            val curRank = data.homePageExerciseRankInfoVO?.curRank
            if (curRank == null) {
                tvRank.text = "--"
            } else {
                tvRank.text = "No.${curRank}"
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            : RecyclerView.ViewHolder {
        val itemView = parent.inflateView(Layouts.layout_hundred_keypoint)
        return KnowledgePointViewHolder(itemView)
    }

    /**
     * Has no fields of its own; the views are reached through the binding made in convert.
     */
    class KnowledgePointViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
