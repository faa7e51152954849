/*
 * Fills a share-result header row with the signed-in user's profile and a rounded bottom strip.
 * createViewHolder inflates the header layout. convert takes its display values from
 * CMUserDelegate and LeoUserUtil rather than from the bound item. It styles the nickname view,
 * sets the avatar and pendant images, and gives headerBottom a new background on each bind.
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
import com.bramenia.android.leo.cm.business.exercise.result.model.VipFailShareResultHeader
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import databinding.LayoutVipFailShareResultHeaderBinding
import app.res.LayoutRes2

class VipFailShareResultHeaderProvider :
    ItemViewDelegate<VipFailShareResultHeader, RecyclerView.ViewHolder>() {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = inflateViewHolder(parent,
        LayoutRes2.layout_vip_fail_share_result_header
    )

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: VipFailShareResultHeader,
        position: Int
    ) {
        val binding = holder.createBinding(LayoutVipFailShareResultHeaderBinding::bind)
        holder.itemView.run {
            // The avatar and its pendant come from CMUserDelegate, so every bind shows the current user,
            // whatever the data item holds.
            LeoUserUtil.applyNicknameStyle(binding.tvNickname)
            // Inside run, avatarUrl and pendantUrl are read as properties of CMUserDelegate.
            CMUserDelegate.run {
                // avatarUrl is passed as is, unlike the pendant URL below.
                binding.ivAvatar.setAvatarUrl(avatarUrl)
                // A null pendant URL becomes an empty string before it is passed on.
                binding.ivAvatar.setPendantUrl(pendantUrl.orEmpty())
            }

            binding.headerBottom.background = GradientDrawable().apply {
                // The radii order is top-left, top-right, bottom-right, bottom-left. This rounds
                // the top corners by 12dp and leaves the bottom square, the mirror of the content
                // rows.
                cornerRadii = floatArrayOf(
                    12f.dpToPxFloat(), 12f.dpToPxFloat(),
                    12f.dpToPxFloat(), 12f.dpToPxFloat(),
                    0f, 0f,
                    0f, 0f
                )
                // The fill color is fixed and set again with the fresh drawable on every bind.
                setColor(Color.parseColor("#FFFFFF"))
            }
        }
    }
}
