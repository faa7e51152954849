/*
 * Renders one participant row of a challenge detail list from a ChallengeRankVO through an item
 * delegate. createViewHolder inflates the joined-person layout once per holder, and convert runs
 * on every bind: it gets the row's view binding from the holder, gives the row a new white rounded
 * background with a thin border, then fills in the nickname, avatar and avatar pendant.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail.provider

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.business.exercise.parseHeadUrl
import databinding.LayoutJoinedPersonBinding
import res.LayoutRes

class JoinedPersonProvider : ItemViewDelegate<ChallengeRankVO, RecyclerView.ViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutRes.layout_joined_person)
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: ChallengeRankVO, position: Int) {
        // The binding is taken from the holder's existing view rather than inflated again, so
        // convert works on any holder made by createViewHolder.
        val binding = holder.createBinding(LayoutJoinedPersonBinding::bind)
        holder.itemView.apply {
            // A new drawable is built on every bind, so a recycled row always gets the same 10dp
            // white card look whatever it showed before.
            background = GradientDrawable().apply {
                setCornerRadius(10f.dpToPxFloat)
                setColor(Color.parseColor("#FFFFFF"))
                // Only width and color are passed, so the dash width and gap come from
                // StrokeStyle's defaults and go straight into setStroke.
                StrokeStyle(width = 1.dpToPx(), color = "#D6DAE9").also {
                    setStroke(it.width, Color.parseColor(it.color), it.dashWidth, it.dashGap)
                }
            }
        }
        binding.apply {
            tvNickname.text = data.nickname
            // A null avatar is replaced by an empty string before it is handed to the avatar view.
            ivAvatar.setAvatarUrl(data.avatar ?: "")
            ivAvatar.setPendantUrl(data.avatarFrame.parseHeadUrl())
        }
    }

}
