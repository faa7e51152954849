/*
 * Binds one mission card in a RecyclerView: container colors, the mission number, a start button
 * shown for recommended missions, a trial badge for experience missions, and a row of three stars
 * for the best score. The star row reads the start button's visibility, so the button has to be
 * updated before the stars.
 */
package com.bramenia.android.leo.cm.business.exercise.vip.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.bramenia.android.leo.cm.business.exercise.vip.model.MissionVO
import com.bramenia.android.leo.cm.exercise.R
import app.ui.binding2.MissionStarBinding as ViewMissionCardItemBinding
import ui.adapter.ItemViewDelegate

class MissionCardItemProvider: ItemViewDelegate<MissionVO, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, R.layout.view_mission_card_item)
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: MissionVO,
        position: Int,
    ) {
        val binding = holder.createBinding(ViewMissionCardItemBinding::bind)
        // Clicks are consumed without further action
        holder.itemView.setOnClickListener {
        }

        // Available or recommended missions share one color pair; every other mission gets the
        // second pair.
        if (data.available || data.recommend) {
            binding.container.updateColor("#FFFFFF", "#FFE9A2")
        } else {
            binding.container.updateColor("#FEEFAB", "#FFE46C")
        }

        binding.tvMissionNumber.text = "${data.number}"

        binding.btnStart.applyVisibilityDefaults(data.recommend)
        // The button and the trial badge get a new GradientDrawable on every bind, with the corner
        // radius converted from dp to pixels.
        binding.btnStart.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFC505"))
            cornerRadius = dpToPxFloat(8f)
        }

        binding.tvTrial.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF9100"))
            cornerRadius = dpToPxFloat(6f)
        }
        binding.tvTrial.applyVisibilityDefaults(data.experience)

        //已得星数
        binding.containerStar.applyVisibilityDefaults(binding.btnStart.isVisible.not() && data.bestScore > 0)
        // A star is bright when its index is below bestScore. For example, bestScore 2 lights
        // indexes 0 and 1 and leaves index 2 grey, and any score of 3 or more lights all three.
        listOf(binding.ivStar0, binding.ivStar1, binding.ivStar2).forEachIndexed { index, imageView ->
            imageView.setImageResource(
                if (index < data.bestScore) {
                    R.drawable.list_icon_star_bright
                } else {
                    R.drawable.list_icon_star_grey
                }
            )
        }
    }
}
