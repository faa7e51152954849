/*
 * Fills one list row with a challenge history record and makes it tappable. createViewHolder
 * creates the row from its layout, and convert fills the row each time it is bound. Binding loads
 * the cover image, sets the badge, the title and the creator, then shows either the end time or
 * the rank, depending on endStatus. A tap logs the click and opens the ranking or the detail
 * screen for that challengeId.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeHistory
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankActivity
import com.bramenia.android.leo.cm.exercise.databinding.LayoutChallengeHistoryBinding
import com.bramenia.android.vgo.easylogger.logClick

import layouts.LayoutResourceIds
import ui.adapter.ItemViewDelegate
import app.resources.getString
import app.res2.StringResourceIds
import app.format.ChallengeCardBinder

class ChallengeHistoryProvider : ItemViewDelegate<ChallengeHistory, RecyclerView.ViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, data: ChallengeHistory, position: Int) {
        // The binding is fetched from the holder on every bind, so recycled rows get refilled
        // through the same views.
        val binding = holder.createBinding(LayoutChallengeHistoryBinding::bind)
        val rootView = holder.itemView
        val ivDesc = binding.ivDesc
        val coverImage = data.coverImage
        // While the cover loads, a grey placeholder with the same 15dp corners as the image is
        // shown, so the shape stays the same.
        LeoImageRequestFactory.createBuilder(ivDesc.context).apply {
            setPlaceHolderDrawable(GradientDrawable().apply {
                setColor(Color.parseColor("#e9e9e9"))
                setCornerRadius(dpToPxFloat(15f))
            })
            setCornerRadius(dpToPxFloat(15f))
        }.setUri(coverImage).setScaleType(ImageView.ScaleType.CENTER_CROP).build().into(ivDesc)
        // The badge background is rebuilt on each bind with a 5dp corner radius.
        binding.tvOfficial.background = GradientDrawable().apply {
            setColor(0xFFFFA51E.toInt())
            setCornerRadius(dpToPxFloat(5f))
        }
        binding.tvOfficial.applyVisibility(data.isOfficial())
        binding.title.text = data.knowledgePointName
        binding.creator.text = getString(StringResourceIds.challenge_Initiated_by) + ": " + data.creatorNickname
        // A running challenge shows only its end time. A finished challenge shows its rank only
        // when rank is non-null, so endStatus true with a null rank hides both fields.
        binding.tvTime.applyVisibility(!data.endStatus)
        binding.tvRank.applyVisibility(data.endStatus && data.rank != null)
        // The text is set even when hidden. With a null rank it ends at "NO." but stays invisible.
        binding.tvRank.text = getString(StringResourceIds.challenge_Challenge_ranking) + ": NO." + (data.rank ?: "")
        binding.tvTime.text = getString(StringResourceIds.challenge_End_time) + ": " + ChallengeCardBinder.instance.formatTime(data.endTime)
        binding.shadowLayout.setOnClickListener {
            rootView.logClick("item") {
                // The status is logged as 0 for ended and 1 for running, the reverse of endStatus.
                setIfNull("status", if (data.endStatus) 0 else 1)
                setIfNull("challengeid", data.challengeId)
            }
            // Finished challenges open the ranking, running ones the detail page
            if (data.endStatus) {
                ChallengeRankActivity.start(rootView.context, data.challengeId)
            } else {
                ChallengeDetailActivity.start(rootView.context, data.challengeId)
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, LayoutResourceIds.layout_challenge_history)
    }
}
