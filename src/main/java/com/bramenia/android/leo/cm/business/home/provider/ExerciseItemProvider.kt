/*
 * Binds one exercise entry card in a RecyclerView list from an ExerciseItemData and sends taps to
 * the matching screen. convert fills the title, subtitle and subscript text and sets the image
 * container's height from the screen width. It then picks one of two background styles by config
 * key: the daily-entrance key gets a looping Lottie animation under a CornerTriangleDrawable
 * foreground, and every other key loads a remote image with a local resource as fallback. The same
 * key strings drive onItemClick, which logs the click and starts an activity. createViewHolder
 * inflates view_vip_exercise_item, which convert then binds.
 */
package com.bramenia.android.leo.cm.business.home.provider

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.setBottomMargin
import com.vallenix.android.leo.utils.ext.setMarginEnd2
import com.vallenix.android.leo.utils.ext.setMarginStart2
import com.vallenix.android.leo.utils.ext.setTopMargin
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.hundred.home.HundredTableHomeActivity
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity
import com.bramenia.android.leo.cm.business.exercise.vip.activity.VipUnitListActivity
import com.bramenia.android.leo.cm.business.home.model.ExerciseItemData
import com.bramenia.android.leo.cm.business.print.list.PrintListActivity
import com.bramenia.android.leo.cm.business.vip.VipManager
import app.ui.binding.DailyCardBinding as ViewVipExerciseItemBinding
import com.bramenia.android.vgo.easylogger.logClick

class ExerciseItemProvider : ItemViewDelegate<ExerciseItemData, RecyclerView.ViewHolder>() {

    override fun convert(holder: RecyclerView.ViewHolder, data: ExerciseItemData, position: Int) {
        val models = data.config

        holder.getViewBinding(ViewVipExerciseItemBinding::bind, ViewVipExerciseItemBinding::class.java).apply {
            // 设置背景颜色
            tvSubscript.setBackground(
                GradientDrawable().apply {
                    setColor(Color.parseColor("#FF4B4B"))
                    cornerRadius = 8f.dpToPxFloat()
                },
            )

            tvTitle.text = models.title
            tvSubTitle.text = models.subtitle
            tvSubTitle.applyVisibility(!models.subtitle.isNullOrBlank(), true)
            tvSubscript.text = models.subscript
            tvSubscript.applyVisibility(!models.subscript.isNullOrBlank())

            // 强制比例
            ivBackgroundContainer.layoutParams = ivBackgroundContainer.layoutParams.apply {
                // Half of the screen width less 80dp, scaled by 248/443 in integer arithmetic.
                // Example: width 1080px with 80dp = 240px gives 420, then 420*248/443 = 235px.
                height = (ScreenUtils.getScreenWidth() - 80.dpToPx()) / 2 * 248 / 443
            }

            // All three background views are hidden first, so a recycled holder keeps no view from
            // its previous item and only the branch below shows what it needs.
            ivBackgroundLottie.applyVisibility(false)
            ivBackground.applyVisibility(false)
            ivDailyForeground.applyVisibility(false)

            val cornerRadiusPx = 15f.dpToPxFloat()

            // This key must match the one in onItemClick, or the card's look and its click target
            // would disagree.
            if (models.key == "vip_dailyEntrance_value") {
                ivBackgroundLottie.applyVisibility(true)
                ivDailyForeground.applyVisibility(true)

                // 设置每日任务入口动画
                val sheetBackground = CornerTriangleDrawable().apply {
                    // 设置圆角半径
                    setCornerRadius(16f.dpToPxFloat())
                }
                ivDailyForeground.background = sheetBackground

                ivBackgroundLottie.setAnimation("lottie/vip_entrance/data.json")
                ivBackgroundLottie.setImageAssetsFolder("lottie/vip_entrance/images")
                ivBackgroundLottie.repeatCount = LottieDrawable.INFINITE
                ivBackgroundLottie.playAnimation()
            } else {
                ivBackground.applyVisibility(true)

                // The view's shape and the loader both get the same 15dp radius, and the
                // placeholder uses it too, so the corners stay the same while loading, after
                // loading and on failure.
                ivBackground.shapeAppearanceModel = ShapeAppearanceModel.Builder()
                    .setAllCornerSizes(cornerRadiusPx)
                    .build()
                val placeholderDrawable = GradientDrawable().apply {
                    setColor(Color.parseColor("#e9e9e9"))
                    cornerRadius = cornerRadiusPx
                }

                // A null background becomes an empty URI, which is still passed to the loader.
                val url = models.background.orEmpty()
                LeoImageRequestFactory.createBuilder(ivBackground.context).apply {
                    setPlaceHolderDrawable(placeholderDrawable)
                    setCornerRadius(cornerRadiusPx)
                    // On failure the bundled backgroundResId replaces the image; returning true is
                    // passed back to the loader as the callback's result.
                    setOnLoadFailed {
                        ivBackground.setImageResource(data.config.backgroundResId)
                        true
                    }
                }.setUri(url).build().into(ivBackground)
            }

            // The listener is set again on every bind, so it always captures the current data
            // rather than the item first bound to this holder.
            slContent.setOnClickListener {
                onItemClick(data, holder, it)
            }

            // 设置margin
            root.setTopMargin(data.margin.top)
            // Margins are applied on every bind, so each item's margin values replace those of the
            // holder's previous item.
            root.setBottomMargin(data.margin.bottom)
            root.setMarginStart2(data.margin.left)
            root.setMarginEnd2(data.margin.right)
        }
    }

    /**
     * The inflated layout is the one convert binds with DailyCardBinding.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return this.createViewHolder(parent, R.layout.view_vip_exercise_item)
    }

    private fun onItemClick(
        data: ExerciseItemData,
        holder: RecyclerView.ViewHolder,
        it: View,
    ) {
        // Keys not listed here do nothing on click, though convert still shows them with the image
        // background. The daily entry starts its screen before logging, while the other entries
        // log first.
        when (data.config.key) {
            "vip_dailyEntrance_value" -> {
                VipUnitListActivity.start(holder.itemView.context)

                it.logClick("exerciseDaily") {
                    setIfNull("viptype", VipManager.vip.vipStatus)
                }
            }

            "vip_mentalCalculation_v1" -> {
                it.logClick("calculation") {
                    setIfNull("ruletype", ExerciseType.ORAL.frogType)
                }
                VerticalUnitListActivity.start(it.context, ExerciseType.ORAL)
            }

            "vip_verticalCalculation_v1" -> {
                it.logClick("calculation") {
                    setIfNull("ruletype", ExerciseType.VERTICAL.frogType)
                }
                VerticalUnitListActivity.start(it.context, ExerciseType.VERTICAL)
            }

            "vip_grid100Calculation_v1" -> {
                it.logClick("calculation") {
                    setIfNull("ruletype", ExerciseType.HUNDRED_FIVE.frogType)
                }

                HundredTableHomeActivity.start(it.context)
            }

            "vip_mathWorksheets_v1" -> {
                it.logClick("print")

                PrintListActivity.launch(it.context)
            }
        }
    }
}
