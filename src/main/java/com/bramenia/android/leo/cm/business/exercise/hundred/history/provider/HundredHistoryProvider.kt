/*
 * Binds one row of the hundred-exercise history list as a white card with rounded corners. Each
 * bind titles the row with the formatted completion time and, when result data is present, fills
 * in stars from the score, the time used and the correct count. Tapping the row opens the result
 * screen for that record.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history.provider

import ui.adapter.ItemViewDelegate
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.inflateView
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredHistoryVO
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.result.util.StarRatingHelper
import com.bramenia.android.leo.cm.exercise.databinding.LayoutHundredHistoryBinding
import app.datetime.DateUtils
import app.res.LayoutRes2
import app.resources.getString
import app.res2.StringResourceIds

class HundredHistoryProvider : ItemViewDelegate<HundredHistoryVO, RecyclerView.ViewHolder>() {

    /**
     * Opens the result screen for this record's id, falling back to HUNDRED_FIVE when findByType
     * finds no exercise type for data.type.
     */
    private fun openResult(thisRun: View, data: HundredHistoryVO, it: View) {
        ExerciseResultActivity.startFromHistory(
            thisRun.context,
            data.id,
            ExerciseType.findByType(data.type) ?: ExerciseType.HUNDRED_FIVE
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, data: HundredHistoryVO, position: Int) {
        val binding = holder.getViewBinding(LayoutHundredHistoryBinding::bind, LayoutHundredHistoryBinding::class.java)
        val itemView = holder.itemView

        // Set background
        binding.clRoot.apply {
            background = GradientDrawable().apply {
                cornerRadius = dpToPxFloat(16f)
                setColor(Color.parseColor("#FFFFFF"))
            }
        }

        // The title is always set, even for rows without result data.
        val completionTimeDisplay = DateUtils.formatRelativeDate(data.completionTime)
        binding.titleText.text = completionTimeDisplay

        // Rows whose data is null leave the stars, time and correct-count views untouched.
        data.data?.let { resultData ->
            // Set stars rating
            StarRatingHelper.setStars(binding.starOne, binding.starTwo, binding.starThree, resultData.score)

            // Set time use text
            binding.timeText.text = "${getString(StringResourceIds.practice_timeuse)}: ${
                DateUtils.formatPracticeDuration(resultData.costTime)
            }"

            // Set correct count text
            binding.correctCountText.text = "${getString(StringResourceIds.practice_correct)}: ${resultData.correctCnt}"
        }

        // Setting the listener on every bind replaces the one from the holder's previous row, so a
        // recycled view opens the record it now shows.
        itemView.setOnClickListener { openResult(itemView, data, it) }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(LayoutRes2.layout_hundred_history)
        // HistoryViewHolder holds no fields; convert reaches the views through getViewBinding
        // instead.
        return HistoryViewHolder(view)
    }

    class HistoryViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
