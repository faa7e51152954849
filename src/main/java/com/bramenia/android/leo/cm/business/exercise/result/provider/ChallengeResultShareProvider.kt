/*
 * Binds an ExerciseChallengeVO into a share card. The card shows the user's avatar and frame,
 * nickname, knowledge point, the current user's rank and the participant count. createViewHolder
 * inflates the layout. convert fills each part only when its source data is present, and gives the
 * bottom block a rounded fixed-color background.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes2
import app.res2.StringResourceIds
import app.resources.getFormattedString
import app.resources.getString
import databinding.LayoutChallengeResultShareBinding
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.createBinding
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.parseHeadUrl
import ui.adapter.ItemViewDelegate

class ChallengeResultShareProvider : ItemViewDelegate<ExerciseChallengeVO, RecyclerView.ViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutRes2.layout_challenge_result_share)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: ExerciseChallengeVO,
        i: Int
    ) {
        val binding = holder.createBinding(LayoutChallengeResultShareBinding::bind)
        val container = holder.itemView
        // user info
        data.exerciseVO?.let { user ->
            binding.ivAvatar.setAvatarUrl(user.avatar)
            // The frame URL goes through parseHeadUrl before use, while the avatar URL is passed
            // unchanged.
            binding.ivAvatar.setPendantUrl(user.avatarFrame.parseHeadUrl())
            binding.tvNickname.text = user.nickname
            // The lookup is null-safe on the nested exerciseVO, so a missing one sets null text.
            // All of this block is skipped when the outer exerciseVO is null.
            binding.tvKeypointName.text = user.exerciseVO?.knowledgePointName
        }

        // current user's rank
        data.rankingVOList?.find { it.curUser }?.let { me ->
            binding.tvRank.text = getFormattedString(StringResourceIds.rank_ranking, me.rank.toString())
        }
        // Rank text above is set only when some ranking entry is flagged curUser, and find uses
        // the first such entry. The count is joined after the localized label, so participantCnt
        // 12 gives the label followed by ": 12".
        binding.tvParticipantCount.text =
            getString(StringResourceIds.challenge_Number_of_participants) + ": " + data.participantCnt
        // A fresh rounded drawable is made on each bind, with its 16 dp radius converted to
        // pixels.
        binding.llBottom.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FCFAE8"))
            cornerRadius = 16f.dpToPxFloat()
        }
    }
}
