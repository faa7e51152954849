/*
 * Adapts a KnowledgeUsageShare item into a RecyclerView row. createViewHolder inflates the row
 * layout and convert refills it on every bind. convert gives the root view a new rounded
 * background, then copies the key point name, the formatted correct count and the practice
 * duration into three text views.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.business.exercise.result.model.KnowledgeUsageShare
import databinding.LayoutKnowledgeUsageShareBinding
import app.datetime.DateUtils
import app.res.LayoutRes2
import app.resources.getFormattedString
import app.res2.StringResourceIds

class KnowledgeUsageShareProvider:
    ItemViewDelegate<KnowledgeUsageShare, RecyclerView.ViewHolder>() {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = inflateViewHolder(parent,
        LayoutRes2.layout_knowledge_usage_share
    )

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: KnowledgeUsageShare,
        position: Int
    ) {
        val binding = holder.createBinding(LayoutKnowledgeUsageShareBinding::bind)
        holder.itemView.run {
            // A new drawable is built on each bind, so rows never share one background object.
            binding.clRoot.background =
                GradientDrawable().apply {
                    // The eight radii are x and y pairs for top-left, top-right, bottom-right and
                    // bottom-left in that order, so the top edge stays square and only the bottom
                    // corners round by 12dp.
                    cornerRadii = floatArrayOf(
                        0f, 0f,
                        0f, 0f,
                        12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat()
                    )
                    setColor(Color.parseColor("#E7F9FF"))
                }
        }
        binding.tvKnowledge.text = data.keyPointName
        // correctCnt is turned into a string before it fills the placeholder of the correct-number
        // text.
        binding.tvCorrect.text = getFormattedString(StringResourceIds.practice_correct_number, data.correctCnt.toString())
        // duration is handed to DateUtils unchanged, and convert does no unit conversion or
        // rounding of its own.
        binding.tvCostTime.text = DateUtils.formatPracticeDuration(data.duration)
    }
}
