/*
 * Binds one recommended knowledge-point card inside the home page's horizontal recommendation
 * list. Each bind loads the cover image over a grey placeholder and shows the point's name. It
 * also styles a red corner badge, shown only when showHot is set. Exposure and click both log the
 * same three fields: rule type, knowledge point id and 1-based index. After logging, a click opens
 * an exercise through the item's type.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.jumpToExercise
import com.bramenia.android.leo.cm.business.home.main.HomeRecommendVo
import app.ui.binding.KeypointItemBinding as LayoutHomeRecommendItemBinding
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import ui.adapter.ItemViewDelegate
import app.ui.exposure.setOnExposure
import app.ui.extensions.pageName

class HomeRecommendItemProvider : ItemViewDelegate<HomeRecommendVo, RecyclerView.ViewHolder>() {
    /**
     * The click is logged even when vo.type is null, but the exercise is then not opened.
     */
    private fun onPracticeClick(
        itemView: View,
        vo: HomeRecommendVo,
        position: Int,
        view: View
    ) {
        itemView.logClick("recommendPractice") {
            setIfNull("ruletype", vo.type?.frogType)
            setIfNull("keypointid", vo.knowledgePointId)
            // The index is 1-based, so adapter position 0 is logged as 1.
            setIfNull("index", position + 1)
        }
        // The page name comes from the clicked view, and the context comes from the card's root
        // view.
        vo.type?.jumpToExercise(itemView.context, vo.knowledgePointId, view.pageName)
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: HomeRecommendVo, position: Int) {
        val binding = holder.createBinding(LayoutHomeRecommendItemBinding::bind)
        val itemView = holder.itemView
        // Uses the same fields as the click log, so display and click events for one card can be
        // matched.
        itemView.setOnExposure {
            itemView.logEvent("recommenDdisplay") {
                setIfNull("ruletype", data.type?.frogType)
                setIfNull("keypointid", data.knowledgePointId)
                setIfNull("index", position + 1)
            }
        }
        // The badge's visibility follows showHot on every bind.
        binding.tvSubscript.applyVisibilityDefaults(data.showHot)
        //设置右上角标样式背景
        val tvSubscriptBackground = GradientDrawable()
        tvSubscriptBackground.setColor(Color.parseColor("#FF4B4B"))
        tvSubscriptBackground.cornerRadius = 8f.dpToPxFloat()
        binding.tvSubscript.background = tvSubscriptBackground
        //设置左边图圆角
        binding.ivKeypoint.shapeAppearanceModel = ShapeAppearanceModel.Builder().setAllCornerSizes(
            15f.dpToPxFloat()
        ).build()
        // The grey placeholder shows until coverImage loads, and the loaded image is
        // center-cropped to fill the view.
        val imageRequest = LeoImageRequestFactory.createBuilder(binding.ivKeypoint.context)
        imageRequest.setPlaceHolderDrawable(GradientDrawable().apply {
            setColor(Color.parseColor("#e9e9e9"))
        })
        imageRequest.setScaleType(ImageView.ScaleType.CENTER_CROP)
        imageRequest.setUri(data.coverImage).build().into(binding.ivKeypoint)
        binding.tvKeypoint.text = data.name
        binding.llContainer.updatePadding(
            2.dpToPx(),
            2.dpToPx(),
            2.dpToPx(),
            2.dpToPx()
        )
        // The listener is replaced on every bind, so it captures this bind's data and position.
        itemView.setOnClickListener {
            onPracticeClick(itemView, data, position, it)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return this.createViewHolder(parent, R.layout.layout_home_recommend_item)
    }
}
