/*
 * Binds one leaderboard row for each RankingListItemData in a delegate-based list. Ranks 1 to 3
 * show a medal icon and other ranks show their number. Tapping the avatar or nickname logs the
 * click with the tab type and opens CommunityUserInfoDialog for that row's user.
 */
package com.bramenia.android.leo.cm.qa.community.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCommunityRankBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.leo.cm.qa.community.LayoutRes2
import com.bramenia.android.leo.cm.qa.community.dialog.CommunityUserInfoDialog
import com.bramenia.android.vgo.easylogger.logClick
import ui.adapter.ItemViewDelegate

class CommunityRankAdapter(private val type: Int) : ItemViewDelegate<RankingListItemData, RecyclerView.ViewHolder>() {
    override fun convert(holder: RecyclerView.ViewHolder, data: RankingListItemData, position: Int) {
        val binding = holder.getViewBinding(ItemCommunityRankBinding::bind)
        val clickViews = listOf<View>(binding.ivAvatar, binding.tvNickname)
        // Both branches set both visibilities, because recycled holders may still carry the other
        // state. Rank 3 gets its icon from getRankIcon, and rank 4 shows the text "4".
        if (data.rank < 4) {
            binding.rankText.visibility = View.GONE
            binding.rankIcon.visibility = View.VISIBLE
            binding.rankIcon.setImageResource(data.getRankIcon())
        } else {
            binding.rankText.visibility = View.VISIBLE
            binding.rankIcon.visibility = View.GONE
            binding.rankText.text = data.rank.toString()
        }
        binding.ivAvatar.setAvatarUrl(data.userInfo.avatarAddress)
        binding.ivAvatar.setPendantUrl(data.userInfo.getHeadUrl())
        binding.tvNickname.text = data.userInfo.nickname
        // For example, a rankEmpiric of 120 is shown as "120 XP".
        binding.expText.text = data.rankEmpiric.toString() + " XP"

        // Listeners are set again on every bind, so a recycled row always reports its current
        // data.
        clickViews.forEach { it.setOnClickListener { view -> onItemClick(holder, data, view) } }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, LayoutRes2.item_community_rank)
    }

    /**
     * The dialog opens only when the item view's context is a FragmentActivity; otherwise the
     * click is logged and nothing is shown. The user info goes in as a Parcelable under
     * "user_info", the key the dialog reads.
     */
    private fun onItemClick(holder: RecyclerView.ViewHolder, data: RankingListItemData, view: View) {
        view.logClick("userInfo") {
            // The constructor's type is logged as the tab of the clicked row.
            setIfNull("rankTab", type)
            setIfNull("rank", data.rank)
            setIfNull("rankUserid", data.userInfo.ytkUserId)
        }

        (holder.itemView.context as? FragmentActivity)?.getOrShowDialog(
            CommunityUserInfoDialog::class.java,
            bundle = Bundle().apply { putParcelable("user_info", data.userInfo) },
            tag = ""
        )
    }
}
