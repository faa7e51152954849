/*
 * Binds a ChallengeResultHeader item. It inflates the header layout and, on each bind, sets the
 * item's top margin and shows the total score. In immersive mode the margin adds the status bar
 * height to a 50 dp gap.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes2
import databinding.LayoutChallengeResultHeaderBinding
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.leo.cm.business.exercise.result.model.ChallengeResultHeader
import ui.adapter.ItemViewDelegate

class ChallengeResultHeaderProvider : ItemViewDelegate<ChallengeResultHeader, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutRes2.layout_challenge_result_header)
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: ChallengeResultHeader, i: Int) {
        val binding = holder.createBinding(LayoutChallengeResultHeaderBinding::bind)
        val container = holder.itemView

        // Both branches set the margin, so a recycled holder never keeps the other mode's value.
        // For example, at 3x density with a 24 px status bar the margin is 150 + 24 = 174 px.
        if (data.isImmersiveMode) {
            container.withTopMargin(50.dpToPx() + ScreenUtils.getStatusBarHeight(container.context))
        } else {
            container.withTopMargin(6.dpToPx())
        }

        binding.tvScore.text = data.totalScore.toString()
    }
}
