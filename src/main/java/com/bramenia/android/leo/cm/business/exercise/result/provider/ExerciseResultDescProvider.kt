/*
 * Binds an ExerciseResultDesc item into two summary rows, correct count and time spent.
 * createViewHolder inflates the layout. convert hides each row whose value is null, gives both row
 * backgrounds separate rounded fixed-color drawables, and writes the count and the formatted
 * duration.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateUtils
import app.res.LayoutRes2
import databinding.LayoutExerciseResultDescBinding
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.createBinding
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultDesc
import ui.adapter.ItemViewDelegate

class ExerciseResultDescProvider : ItemViewDelegate<ExerciseResultDesc, RecyclerView.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutRes2.layout_exercise_result_desc)
    }

    /**
     * Called on each bind. Visibility is set for both rows every time, so a recycled holder always
     * takes the current item's state.
     */
    override fun convert(holder: RecyclerView.ViewHolder, data: ExerciseResultDesc, i: Int) {
        val binding = holder.createBinding(LayoutExerciseResultDescBinding::bind)
        val container = holder.itemView

        // Hide the rows whose values are missing
        binding.groupCorrect.applyVisibilityDefaults(data.rightCount != null)
        binding.groupTime.applyVisibilityDefaults(data.costTime != null)

        binding.bgCorrect.background = GradientDrawable().apply {
            setColor(Color.parseColor("#E7F9FF"))
            cornerRadius = 12f.dpToPxFloat()
        }
        binding.bgTime.background = GradientDrawable().apply {
            setColor(Color.parseColor("#E7F9FF"))
            cornerRadius = 12f.dpToPxFloat()
        }

        // A null rightCount writes empty text into a row that is hidden above. costTime is passed
        // to DateUtils as a Long for formatting, and tvTime keeps its earlier text when costTime
        // is null.
        binding.tvCorrect.text = data.rightCount?.toString() ?: ""
        // Only update time if not null
        data.costTime?.let { costTime ->
            binding.tvTime.text = DateUtils.formatPracticeDuration(costTime.toLong())
        }

    }
}
