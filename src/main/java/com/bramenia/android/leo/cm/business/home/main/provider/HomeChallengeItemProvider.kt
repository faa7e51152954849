/*
 * Shows one official exercise challenge as a card with a rounded cover image, the knowledge point
 * title and an end-time line, and logs a display event once the card is exposed. Every bind
 * replaces the exposure callback and the click listener, so both act on the current data. A tap
 * logs a "challengeItem" click, and then the challenged flag decides whether the detail screen is
 * opened by challengeId or by pinCode.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.ChallengeCardBinder
import app.ui.exposure.setOnExposure
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.home.main.OfficialExerciseChallengeVO
import com.bramenia.android.leo.cm.databinding.LayoutHomeChallengeItemBinding
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import ui.adapter.ItemViewDelegate

/**
 * challenge item
 */
class HomeChallengeItemProvider : ItemViewDelegate<OfficialExerciseChallengeVO, RecyclerView.ViewHolder>() {


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.layout_home_challenge_item)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: OfficialExerciseChallengeVO,
        position: Int
    ) {
        val binding = holder.getViewBinding(LayoutHomeChallengeItemBinding::bind)
        // Exposure reports the rule type and challenge id of the challenge currently bound to this
        // view.
        binding.root.setOnExposure {
            binding.root.logEvent("challengeDisplay") {
                setIfNull("ruletype", data.exerciseType)
                setIfNull("challengeid", data.challengeId)
            }
        }
        binding.ivDesc.also { img ->
            val request = LeoImageRequestFactory.createBuilder(img.context).also {
                it.setPlaceHolderDrawable(GradientDrawable().also {
                    it.setColor(Color.parseColor("#e9e9e9"))
                    it.cornerRadius = 12f.dpToPxFloat()
                })
                it.setCornerRadius(12f.dpToPxFloat())
            }.setUri(data.coverImage).build()
            request.into(img)
        }
        binding.titleText.text = data.knowledgePointName
        // Joins the localized end-time label, ": " and the end time formatted by
        // ChallengeCardBinder into a single string.
        binding.timeText.text = UiUtils.getString(R.string.challenge_End_time) +": "+ChallengeCardBinder.instance.formatTime(data.endTime)
        // The divider depends on list-position parity: positions 0 and 2 show it, while positions
        // 1 and 3 hide it.
        binding.dividerImage.visibility = if (position % 2 == 0) {
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.root.setOnClickListener { view ->
            handleChallengeClick(binding,data,view)
        }
    }
    private fun handleChallengeClick(binding: LayoutHomeChallengeItemBinding, data: OfficialExerciseChallengeVO, view: View){
        binding.root.logClick("challengeItem") {
            setIfNull("ruletype", data.exerciseType)
            setIfNull("challengeid", data.challengeId)
        }
        // A challenged entry opens the detail screen by its challengeId; any other entry opens it
        // by its pinCode.
        if (data.challenged) {
            ChallengeDetailActivity.start(binding.root.context,data.challengeId)
        } else {
            ChallengeDetailActivity.startWithPinCode(binding.root.context,data.pinCode)
        }
    }
}
