/*
 * Binds a ChallengeResultDesc item into the score summary rows of a RecyclerView list.
 * createViewHolder inflates the layout. convert runs on each bind: it shows or hides the
 * correct-count and time rows by null checks, gives four rows a rounded fixed-color background,
 * and fills in the score and count texts.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateUtils
import app.res.LayoutRes2
import databinding.LayoutChallengeResultDescBinding
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.createBinding
import com.bramenia.android.leo.cm.business.exercise.result.model.ChallengeResultDesc
import ui.adapter.ItemViewDelegate

class ChallengeResultDescProvider : ItemViewDelegate<ChallengeResultDesc, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutRes2.layout_challenge_result_desc)
    }

    /**
     * Runs on every bind of a reused holder, so each view's state is set here. When costTime is
     * null the time text is not rewritten and keeps its earlier value, but that row is hidden by
     * the check below.
     */
    override fun convert(holder: RecyclerView.ViewHolder, data: ChallengeResultDesc, i: Int) {
        val binding = holder.createBinding(LayoutChallengeResultDescBinding::bind)
        val container = holder.itemView

        // Hide the rows whose values are missing
        binding.llAnswerCorrect.applyVisibilityDefaults(data.correctCnt != null)
        binding.llTimeSpent.applyVisibilityDefaults(data.costTime != null)

        // A new GradientDrawable is built for each view, so the four rows never share one
        // drawable's state. The 12 dp radius is converted to pixels for the device density.
        listOf(
            binding.basicScoresLayout,
            binding.speedScoresLayout,
            binding.llAnswerCorrect,
            binding.llTimeSpent
        ).forEach { view ->
            val bg = GradientDrawable().apply {
                setColor(Color.parseColor("#E7F9FF"))
                cornerRadius = 12f.dpToPxFloat()
            }
            view.background = bg
        }

        binding.tvBasicScores.text = data.basicScore.toString()
        binding.tvSpeedScores.text = data.speedScore.toString()
        // A null correctCnt writes empty text into a row that the visibility check above has
        // already hidden.
        binding.tvAnswerCorrect.text = data.correctCnt?.toString() ?: ""
        // Only update time if not null
        data.costTime?.let { costTime ->
            binding.tvTimeSpent.text = DateUtils.formatPracticeDuration(costTime.toLong())
        }

    }
}
