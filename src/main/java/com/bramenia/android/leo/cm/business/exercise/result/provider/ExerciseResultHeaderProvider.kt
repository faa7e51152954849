/*
 * Fills the header row of an exercise result list with an avatar and pendant, a title taken from
 * the item, a styled nickname, a white card bottom and up to three stars. createViewHolder
 * inflates the header layout, and convert fills it on each bind. The avatar and pendant URLs come
 * from CMUserDelegate rather than from the item, so they do not change with the item bound.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultHeader
import com.bramenia.android.leo.cm.business.exercise.result.util.StarRatingHelper
import app.ui.binding2.AvatarHeaderBinding as LayoutExerciseResultHeaderBinding
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import ui.adapter.ItemViewDelegate

class ExerciseResultHeaderProvider : ItemViewDelegate<ExerciseResultHeader, RecyclerView.ViewHolder>() {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, R.layout.layout_exercise_result_header)
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        item: ExerciseResultHeader,
        position: Int
    ) {
        val binding = holder.getViewBinding(
            LayoutExerciseResultHeaderBinding::bind, LayoutExerciseResultHeaderBinding::class.java
        )
        binding.apply {
            ivAvatar.apply {
                setAvatarUrl(CMUserDelegate.avatarUrl)
                // A null pendant URL is passed on as an empty string.
                setPendantUrl(CMUserDelegate.pendantUrl ?: "")
            }
            // Whether the avatar group is shown follows item.isShare.
            groupAvatar.applyVisibilityDefaults(item.isShare)
            tvComplete.text = item.getTitleText()
            LeoUserUtil.applyNicknameStyle(tvNickname)
            // Only share headers get the 67 dp top margin on the star background; for other
            // headers this line leaves the margin unchanged.
            if (item.isShare) starBg.withTopMargin(67.dpToPx())
            headerBottom.background =
                GradientDrawable().apply {
                    setColor(Color.parseColor("#FFFFFF"))
                    // The array holds four (x, y) radius pairs for the top-left, top-right,
                    // bottom-right and bottom-left corners. So the first four values round only
                    // the top two corners by 12 dp.
                    cornerRadii = floatArrayOf(
                        12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(),
                        0f, 0f, 0f, 0f
                    )
                }

            // StarRatingHelper receives the three star views together with item.star, which sets
            // how many stars are filled.
            StarRatingHelper.setStars(starOne, starTwo, starThree, item.star)
        }
    }
}
