/*
 * Binds one VerticalKnowledgePoint row: its name, a three-star score, a rank box with a thin
 * border, rank and speed text, and a rounded cover image. Touches on the content area are passed
 * to the item view. The rank and speed text has three cases. A logged-out user gets a blank rank
 * and "--". A user whose rank info reports an existing ranking list gets "No.<rank>" and a speed
 * string. Otherwise only the fastest speed is shown, if there is one. The image and its
 * placeholder share one 10dp radius.
 */
package com.bramenia.android.leo.cm.business.exercise.unit.provider

import ui.adapter.ItemViewDelegate
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imageloader.LeoImageRequestFactory
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.business.exercise.result.util.StarRatingHelper
import com.bramenia.android.leo.cm.business.exercise.unit.data.VerticalKnowledgePoint
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import common.R as R2
import databinding.LayoutVerticalKeypointItemBinding
import exercise.R
import app.resources.getFormattedString

class VerticalKeyPointProvider : ItemViewDelegate<VerticalKnowledgePoint, RecyclerView.ViewHolder>() {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.layout_vertical_keypoint_item)
        return KeyPointViewHolder(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: VerticalKnowledgePoint,
        position: Int
    ) {
        val binding = holder.createBinding(LayoutVerticalKeypointItemBinding::bind)
        // Forward touches to the item view and consume them
        binding.contentLayout.setOnTouchListener { _, motion ->
            holder.itemView.onTouchEvent(motion)
            true
        }
        binding.keypointNameText.text = data.name
        StarRatingHelper.setStars(
            binding.starOne,
            binding.starTwo,
            binding.starThree,
            data.score
        )
        binding.rankContainer.background = GradientDrawable().apply {
            cornerRadius = 10f.dpToPxFloat

            // Draws a 1dp border in #D6DAE9; dashWidth and dashGap come from StrokeStyle's
            // defaults.
            val defaultStroke = StrokeStyle(width = 1.dpToPx(), color = "#D6DAE9")
            setStroke(
                defaultStroke.width,
                Color.parseColor(defaultStroke.color),
                defaultStroke.dashWidth,
                defaultStroke.dashGap
            )
        }
        // Read on every bind, so rebinding after a login change shows the new state.
        val isLogin = CMUserDelegate.DEFAULT.isLogin
        if (!isLogin) {
            binding.rankText.text = ""
            binding.speedText.text = "--"
        } else if (data.homePageExerciseRankInfoVO?.rankingListExist == true) {
            val rankInfo = data.homePageExerciseRankInfoVO
            // For example, curRank = 3 gives "No.3", and a null curRank gives a blank rank.
            binding.rankText.text = rankInfo.curRank?.let { "No.$it" } ?: ""
            binding.speedText.text =
                if (rankInfo.curRank != null || rankInfo.fastestSpeed != null)
                    getFormattedString(
                        R2.string.practice_speed,
                        rankInfo.fastestSpeed.toString()
                    )
                else "--"
        } else {
            // No ranking list: the rank stays blank, and the speed is shown only when fastestSpeed
            // is non-null.
            binding.rankText.text = ""
            binding.speedText.text = data.homePageExerciseRankInfoVO?.fastestSpeed?.let {
                getFormattedString(R2.string.practice_speed, it.toString())
            } ?: "--"
        }

        // One radius is shared by the view's shape, the placeholder and the loader, so the corners
        // match while the image loads and after it loads.
        val radius = 10f.dpToPxFloat
        binding.ivKeypoint.apply {
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(radius)

            LeoImageRequestFactory.createBuilder(context).apply {
                // A light grey rounded rectangle is shown until the cover image arrives.
                setPlaceHolderDrawable(GradientDrawable().apply {
                    setColor(Color.parseColor("#e9e9e9"))
                    cornerRadius = radius
                })
                setCornerRadius(radius)
            }.setUri(data.coverImage ?: "").build().into(this)
        }
    }

    class KeyPointViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
