/*
 * Binds one row of a challenge ranking list in a RecyclerView. createViewHolder inflates the row
 * layout, and convert fills it from a ChallengeRankVO each time the row is bound. The current
 * user's row gets a "me" suffix on the nickname and a grey background. The rank shows as text or
 * as an icon. The score's end margin depends on whether the arrow is visible.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.rank

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.setMarginEnd2 as setMarginEnd
import com.vallenix.android.leo.utils.ext.applyVisibility as setVisible
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.business.exercise.parseHeadUrl
import databinding.ViewChallengeRankProviderBinding
import layoutres.LayoutResourceIds
import app.resources.getString
import app.res2.StringResourceIds

class ChallengeRankItemProvider : ItemViewDelegate<ChallengeRankVO, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutResourceIds.view_challenge_rank_provider)
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: ChallengeRankVO, position: Int) {
        val binding = holder.createBinding(ViewChallengeRankProviderBinding::bind)

        binding.apply {
            // 排名文字自适应字号
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(rankText, 1, 20, 1, TypedValue.COMPLEX_UNIT_DIP)
            // For the current user, the nickname "Ann" becomes "Ann(" plus the localized rank_me
            // string plus ")". Other users show their nickname, or an empty string when it is
            // null.
            val itemName = if (data.curUser) {
                // 当前用户
                "${data.nickname}(${getString(StringResourceIds.rank_me)})"
            } else {
                data.nickname ?: ""
            }
            // 用户昵称
            nameText.text = itemName
            // 用户头像
            ivAvatar.setAvatarUrl(data.avatar ?: "")
            // 用户头像挂件
            ivAvatar.setPendantUrl(data.avatarFrame.parseHeadUrl())

            // 背景色
            val backgroundColor = if (data.curUser) Color.parseColor("#F0F3F5") else Color.TRANSPARENT
            // The background is set in both cases so that a recycled holder does not keep the grey
            // tint from the current user's row.
            itemContainer.setBackgroundColor(backgroundColor)


            // This local value shadows the binding's view, so the view is reached through
            // this.rankText. Non-blank text takes priority over the icon. INVISIBLE keeps the
            // hidden view's space, so the row layout does not shift between the two modes.
            val rankText = data.rankText
            if (rankText.isNotBlank()) {
                this.rankText.text = rankText
                this.rankText.visibility = View.VISIBLE
                rank.visibility = View.INVISIBLE
            } else {
                this.rankText.visibility = View.INVISIBLE
                rank.visibility = View.VISIBLE
                rank.setImageResource(data.rankIcon)
            }
            // 总分
            tvScore.text = data.totalScore?.toString() ?: "0"
            // 是否显示箭头
            if (data.creatorBool) {
                // When creatorBool is true, the arrow is shown and the score's end margin widens
                // from 16dp to 34dp to make room for it.
                ivArrow.setVisible(true)
                tvScore.setMarginEnd(dpToPx(34))
            } else {
                ivArrow.setVisible(false)
                tvScore.setMarginEnd(dpToPx(16))
            }
        }
    }
}
