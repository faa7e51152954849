/*
 * Binds one question card in a horizontal row. Each card is 90% of the screen wide, and every card
 * after the first is pulled 20dp back toward its neighbour. It fills the avatar, nickname, and
 * either the question text or an image thumbnail, and runs a looping waiting animation for
 * questions that are still waiting. convert redoes all view setup on each bind, logs a view event
 * once half the card is visible, and attaches a click that logs and then routes through
 * onItemClick to the question detail URL.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import ui.adapter.ItemViewDelegate
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.withMarginStart
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeQuestionAndAnswerItem
import app.ui.binding.WaitingQuestionBinding as LayoutHomeQuestionAnswerItemBinding
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.vgo.easylogger.logEventView
import app.ui.exposure.setOnExposure
import app.router2.UrlRouter
import thumbnail.loadThumbnail

/**
 * [com.bramenia.android.leo.cm.business.home.main.HomeQuestionAndAnswerItem]
 */
internal class HomeQuestionAndAnswerItemProvider : ItemViewDelegate<HomeQuestionAndAnswerItem, RecyclerView.ViewHolder>() {

    /**
     * Computed once per provider from the screen width; e.g. a 1080px-wide screen gives 972f,
     * which convert applies as a 972px card width.
     */
    private val cardWidth = ScreenUtils.getScreenWidth() * 0.9f

    /**
     * Inflates layout_home_question_answer_item into a holder through the shared createViewHolder
     * extension, not through the given inflater.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = createViewHolder(parent, R.layout.layout_home_question_answer_item)

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: HomeQuestionAndAnswerItem,
        position: Int
    ) {
        val binding = holder.getViewBinding(
            LayoutHomeQuestionAnswerItemBinding::bind,
            LayoutHomeQuestionAnswerItemBinding::class.java
        )
        binding.root.updateLayoutParams { width = cardWidth.toInt() }
        // The first card starts flush, and each later card gets a -20dp start margin, so
        // neighbouring cards overlap by 20dp.
        binding.root.withMarginStart(if (position == 0) 0.dpToPx() else (-20).dpToPx())
        // The ugcQuestion view event carries this card's questionId and fires only once at least
        // 0.5 of the card is visible.
        binding.root.setOnExposure(minVisibleRatio = 0.5f) {
            binding.root.logEventView("ugcQuestion") {
                setIfNull("questionid", data.questionId)
            }
        }

        // A flat grey placeholder shows while loading, and avatar_icon replaces a failed load.
        Glide.with(binding.root.context).load(data.avatarUrl())
            .placeholder(ColorDrawable(0xFFCECECE.toInt()))
            .error(R.drawable.avatar_icon)
            .into(binding.ivAvatar)
        binding.ivAvatar.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(16f.dpToPxFloat())
        binding.tvNickname.text = data.nickname()
        binding.tvQuestion.text = data.questionsText
        // The text and image views get opposite flags from the same null-or-empty check on
        // questionImage(), so a card presents its question in one of the two forms.
        binding.tvQuestion.applyVisibilityDefaults(data.questionImage().isNullOrEmpty())
        binding.ivQuestion.applyVisibilityDefaults(data.questionImage().isNullOrEmpty().not())
        binding.ivQuestion.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(8f.dpToPxFloat())
        // The thumbnail load runs only when an image URL exists; orEmpty only satisfies the
        // non-null parameter.
        if (data.questionImage().isNullOrEmpty().not()) {
            Glide.with(binding.root.context).asBitmap().loadThumbnail(data.questionImage().orEmpty())
                .placeholder(ColorDrawable(0xFFCECECE.toInt())).into(binding.ivQuestion)
        }
        // The waiting strip and the Lottie animation below both follow isWaiting().
        binding.llWaiting.applyVisibilityDefaults(data.isWaiting())
        binding.llWaiting.background = GradientDrawable().apply {
            setColor(0x11FF9600)
            cornerRadius = 8f.dpToPxFloat()
        }

        binding.contentContainer.background = GradientDrawable().apply {
            setStroke(0.5f.dpToPxFloat().toInt(), 0xFFEFF2FE.toInt())
            cornerRadius = 16f.dpToPxFloat()
        }

        val waitingAnim = binding.lottieWaiting
        // Holders are recycled, so the explicit cancel matters. A card reused for a question that
        // is no longer waiting must stop the infinite loop started for a waiting one.
        waitingAnim.setAnimation(R.raw.community_waiting)
        waitingAnim.repeatCount = LottieDrawable.INFINITE
        if (data.isWaiting()) {
            waitingAnim.playAnimation()
        } else {
            waitingAnim.cancelAnimation()
        }
        // The listener captures this bind's data, and each rebind replaces it with a listener for
        // the new item.
        binding.root.setOnClickListener {
            onItemClick(binding, data, it)
        }
    }

    /**
     * Logs the ugcQuestion click, then builds the detail URL from questionId and hasRedPoint and
     * opens it. A context that is not an Activity is passed to the router as null.
     */
    private fun onItemClick(
        binding: LayoutHomeQuestionAnswerItemBinding,
        data: HomeQuestionAndAnswerItem,
        view: View
    ) {
        binding.root.logClickView("ugcQuestion") {
            setIfNull("questionid", data.questionId)
        }
        val questionId = data.questionId
        val url = CheckMathWebUrls.questionDetailUrl(questionId, hasRedPoint = data.hasRedPoint)
        UrlRouter.open(binding.root.context as? Activity?, url)
    }
}
