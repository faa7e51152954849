/*
 * Binds the home video module: a ticket header plus a nested horizontal list of video cards.
 * convert styles the ticket container and routes taps to the ticket URL. It fills the titles
 * through MainViewAbUtil language keys and the ticket count from VideoTicketHelper. It then
 * attaches the nested adapter, replaces its items with data.videoList and redraws them. The nested
 * MultiTypeAdapter is created once per provider, with HomeVideoItemProvider registered for
 * HomeVideoItem, and reused on every bind.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.VideoTicketUrl
import com.bramenia.android.leo.cm.business.home.main.HomeVideoEnableData
import com.bramenia.android.leo.cm.business.home.main.HomeVideoItem
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import app.ui.binding.TicketListBinding as LayoutHomeVideoBinding
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.vgo.data.BaseData
import app.router2.UrlRouter

class HomeVideoProvider : ItemViewDelegate<HomeVideoEnableData, RecyclerView.ViewHolder>() {

    /**
     * The adapter is lazy and belongs to the provider instance, so every holder this delegate
     * binds is given the same adapter object.
     */
    private val mAdapter by lazy {
        MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .register(HomeVideoItem::class.java, HomeVideoItemProvider())
        )
    }

    /**
     * The lint check is suppressed because the whole item list is swapped and then fully redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, data: HomeVideoEnableData, index: Int) {
        val binding = holder.getViewBinding(
            LayoutHomeVideoBinding::bind,
            LayoutHomeVideoBinding::class.java
        )
        binding.ticketContainer.apply {
            background = GradientDrawable().apply {
                cornerRadius = dpToPxFloat(16f)
                setColor(-723208)
            }
            setOnClickListener {
                (binding.root.context as? Activity)?.apply {
                    UrlRouter.open(this, VideoTicketUrl.getTicketUrl())
                }
            }
        }

        // The titles come from MainViewAbUtil's own data, not from the bound data parameter. When
        // that lookup is null, orEmpty passes an empty key to getLangText.
        val videoData = MainViewAbUtil.getHomeVideoEnableData()
        binding.tvVideoModuleTitle.text = MainViewAbUtil.getLangText(videoData?.titleKey.orEmpty())
        binding.tvSubTitle.text = MainViewAbUtil.getLangText(videoData?.subTitleKey.orEmpty())
        // The ticket total is read at bind time, so later changes appear only on the next bind.
        binding.tvTicketNum.text = VideoTicketHelper.ticketTotal.toString()

        // A new LinearLayoutManager is created and set on each bind, replacing the previous one.
        val horizontalManager = LinearLayoutManager(binding.root.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.recyclerView.layoutManager = horizontalManager
        binding.recyclerView.adapter = mAdapter

        // The items are replaced first and notifyDataSetChanged is called after. Both must happen,
        // because setting the items alone does not refresh the visible cards.
        mAdapter.setSourceItems(data.videoList)
        mAdapter.notifyDataSetChanged()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return this.createViewHolder(parent, R.layout.layout_home_video)
    }
}
