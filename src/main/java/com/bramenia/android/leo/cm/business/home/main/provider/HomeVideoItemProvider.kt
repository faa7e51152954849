/*
 * Binds one video card in the horizontal video list that HomeVideoProvider fills. convert gets the
 * card's binding and sets margins by position. It registers exposure logging, styles the cover and
 * duration badge, loads the thumbnail with Glide, and shows or hides the title from
 * MainViewAbUtil's enable data. A tap on the thumbnail goes to onVideoItemClick, which logs the
 * click with the video id and then launches SimpleVideoActivity. The launch carries a VideoVO
 * built from the item's fields and a fixed campaign and source.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import ui.adapter.ItemViewDelegate
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.withMarginEnd
import com.vallenix.android.leo.utils.ext.withMarginStart
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.SimpleVideoActivity
import com.bramenia.android.leo.cm.business.home.main.HomeVideoItem
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.data.VideoCampaign
import com.bramenia.android.leo.cm.data.VideoVO
import app.ui.binding.VideoItemBinding as LayoutHomeVideoItemBinding
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import app.ui.exposure.setOnExposure
import app.datetime.DateUtils

class HomeVideoItemProvider : ItemViewDelegate<HomeVideoItem, RecyclerView.ViewHolder>() {

    companion object {

        /**
         * The binding is used only for its root context. The VideoVO copies availability, URLs,
         * id, duration and size from the item, but not its title.
         */
        private fun onVideoItemClick(binding: LayoutHomeVideoItemBinding, videoItem: HomeVideoItem, v: View) {
            // The click is logged before the activity launch, with the item's id attached under
            // "videoid".
            v.logClick("video") {
                setIfNull("videoid", videoItem.id)
            }
            SimpleVideoActivity.launch(
                context = binding.root.context,
                videoInfo = VideoVO(
                    available = videoItem.available,
                    demoUrl = videoItem.demoUrl,
                    id = videoItem.id,
                    thumbnailUrl = videoItem.thumbnailUrl,
                    url = videoItem.url,
                    videoDuration = videoItem.videoDuration,
                    videoSize = videoItem.videoSize,
                ),
                campaign = VideoCampaign.HOME_TRIAL.campaign,
                from = "homepage",
            )
        }
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: HomeVideoItem, index: Int) {
        val binding = holder.getViewBinding(
            LayoutHomeVideoItemBinding::bind,
            LayoutHomeVideoItemBinding::class.java
        )
        // videoItem and data name the same object, and the method uses both.
        val videoItem = data

        binding.root.apply {
            // Logs an exposure event once half of the item is visible
            setOnExposure(minVisibleRatio = 0.5f, onExposure = {
                binding.root.logEvent("video") {
                    setIfNull("videoid", data.id)
                }
            })
            // Worked example for three cards. Index 0 gets 16 dp start and 0 end. Index 1 gets 12
            // start and 0 end. Index 2, the last, gets 12 start and 16 end. The list therefore has
            // 16 dp at both outer edges and 12 dp between cards.
            withMarginStart(if (index == 0) dpToPx(16) else dpToPx(12))
            // This relies on isLast being set on only the final item. Otherwise inner cards also
            // get a 16 dp end margin.
            withMarginEnd(if (data.isLast) dpToPx(16) else 0)
        }

        // New drawables are created on every bind, so recycled holders never share or keep stale
        // backgrounds.
        binding.videoImageCover.background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(16f)
            setColor(0x1E000000)
        }
        binding.videoImageContainer.background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(16f)
        }

        // Glide ties the request to the root view's context. Rebinding a recycled holder starts a
        // new load into the same ImageView, and that load replaces the earlier one.
        Glide.with(binding.root.context)
            .load(videoItem.thumbnailUrl)
            .into(binding.ivVideo)

        // Only the thumbnail is clickable, not the whole card.
        binding.ivVideo.setOnClickListener {
            onVideoItemClick(binding, videoItem, it)
        }
        // The duration is shown as minutes and seconds, e.g. 125,000 ms as "02:05".
        binding.tvVideoDuration.text = DateUtils.formatDuration(data.videoDuration)
        binding.tvVideoDuration.background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(4f)
            setColor(0x4D000000)
        }

        // If getHomeVideoEnableData returns null, the safe call yields null and the == true
        // comparison turns it into false. The title is then hidden.
        val titleEnabled = MainViewAbUtil.getHomeVideoEnableData()?.videoTitleEnabled == true
        if (titleEnabled) {
            // Both branches set visibility explicitly, so a recycled card never keeps the previous
            // item's visibility. The text is only updated when the title is shown.
            binding.tvVideoTitle.applyVisibilityDefaults(true)
            binding.tvVideoTitle.text = videoItem.title
        } else {
            binding.tvVideoTitle.applyVisibilityDefaults(false)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return this.createViewHolder(parent, R.layout.layout_home_video_item)
    }
}
