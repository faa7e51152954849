/*
 * Shows one home-list item as a rounded, swipeable image banner, where each page is one entry of
 * the bound HomeBannerVO. convert builds a fresh image adapter from the entries' image URLs, so
 * page index i always corresponds to data.items[i], and the click and exposure handlers use that
 * index to look up the logged fields and the jump target. A tap logs a "banner" click and then
 * opens the page's jumpUrl through UrlRouter, while exposure logs whichever page is current at
 * that moment.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import app.ui.exposure.setOnExposure
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeBannerVO
import com.bramenia.android.leo.cm.databinding.LayoutBannerItemBinding
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import ui.adapter.ItemViewDelegate

/**
 * banner provider
 */
class BannerItemProvider(val lifecycleOwner: LifecycleOwner) :
    ItemViewDelegate<HomeBannerVO, RecyclerView.ViewHolder>() {


    /**
     * Only inflates the item layout; the view binding is fetched later in convert from the
     * holder's view.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.layout_banner_item)
    }

    override fun convert(
        viewHolder: RecyclerView.ViewHolder,
        data: HomeBannerVO,
        position: Int
    ) {
        val binding = viewHolder.getViewBinding(LayoutBannerItemBinding::bind)
        // The adapter is rebuilt on every bind, so the banner always reflects the latest
        // data.items, with page order matching list order.
        val adapter = object : BannerImageAdapter<String>(data.items.map { it.imageUrl }) {
            // Here position is the page index inside the banner, which shadows the list position
            // passed to convert; the click handler below receives this page index.
            override fun onBindView(holder: BannerImageHolder?, url: String?, position: Int, size: Int) {
                holder?.imageView?.run {
                    val imageUrl = url ?: ""
                    val request = LeoImageRequestFactory.createBuilder(context).also {
                        // The flat grey placeholder fills the page until the remote image has
                        // loaded.
                        it.setPlaceHolderDrawable(GradientDrawable().also {
                            it.setColor(Color.parseColor("#e9e9e9"))
                        })
                    }.setUri(imageUrl).build()
                    request.into(this)
                }
                // The listener captures the page index, so tapping the second page (index 1)
                // routes to data.items[1].jumpUrl.
                holder?.imageView?.setOnClickListener {
                    handleBannerClick(data, position, binding, it)
                }
            }
        }
        (binding.bannerContainer as Banner<String, BannerImageAdapter<String>>).apply {
            this.setAdapter(adapter)
                .setBannerRound2(16f.dpToPxFloat())
                .addBannerLifecycleObserver(lifecycleOwner)
                .setIndicator(CircleIndicator(binding.root.context))
            // currentItem is read when the exposure fires, so the event describes the page visible
            // at that moment; getOrNull leaves both URL fields null if that index falls outside
            // data.items.
            this.setOnExposure {
                val tmpData = data.items.getOrNull(currentItem)
                logEvent("bannerShow") {
                    setIfNull("page_name", "fireworksdk")
                    setIfNull("imageurl", tmpData?.imageUrl)
                    setIfNull("goal_url", tmpData?.jumpUrl)
                }
            }
        }
    }

    private fun handleBannerClick(data: HomeBannerVO, position: Int, binding: LayoutBannerItemBinding, view: View) {
        // getOrNull keeps logging from throwing: with 3 items and position 3, the event is sent
        // with null URL fields.
        val tmpData = data.items.getOrNull(position)
        binding.root.logClick("banner") {
            setIfNull("page_name", "fireworksdk")
            setIfNull("imageurl", tmpData?.imageUrl)
            setIfNull("goal_url", tmpData?.jumpUrl)
        }
        // as? yields null when the root view's context is not an Activity, and that null is passed
        // straight to UrlRouter.
        UrlRouter.open(
            binding.root.context as?Activity,
            data.items[position].jumpUrl
        )
    }
}
