/*
 * Feeds pages to the challenge guide banner. onCreateHolder inflates the guide item layout into a
 * bare holder, and onBindView fills that page's icon and caption from a ChallengeGuideItem.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.guide

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.inflateView
import com.youth.banner.adapter.BannerAdapter
import app.ui.binding2.GuideBinding as LayoutChallengeGuideItemBinding
import res.LayoutRes

class ChallengeGuideAdapter(items: List<ChallengeGuideItem>) : BannerAdapter<ChallengeGuideItem, RecyclerView.ViewHolder>(items) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflateView(LayoutRes.layout_challenge_guide_item))
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: ChallengeGuideItem, position: Int, size: Int) {
        // The position and size arguments are not used, because each page depends only on its own
        // item.
        val binding = holder.createBinding(LayoutChallengeGuideItemBinding::bind)
        binding.apply {
            guideIcon.setImageResource(data.imgRes)
            guideText.text = data.title
        }
    }

    /**
     * The holder keeps no view fields, so every bind reaches the views through the binding.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
