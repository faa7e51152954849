/*
 * Supplies the banner's pages from a list of GuideItem, each page showing an image and a caption.
 * Holders are bare ViewHolders around the inflated layout. onBindView does all the binding: on
 * every bind it wraps the item view with GuideBinding and sets the image resource and title.
 */
package com.bramenia.android.leo.cm.qa.community

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.inflateView
import com.youth.banner.adapter.BannerAdapter
import app.community.binding.GuideBinding

class GuideBannerAdapter(items: List<GuideItem>): BannerAdapter<GuideItem, RecyclerView.ViewHolder>(items) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuideViewHolder(
            parent.inflateView(R.layout.layout_community_ask_guide_item)
        )
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: GuideItem, position: Int, size: Int) {
        val guideBinding = GuideBinding.bind(holder.itemView)
        guideBinding.ivGuide.setImageResource(data.imgRes)
        guideBinding.tvGuide.text = data.title
    }

    private class GuideViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
