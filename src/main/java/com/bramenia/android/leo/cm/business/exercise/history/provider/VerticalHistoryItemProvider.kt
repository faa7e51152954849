/*
 * Adapter delegate that inflates the shared hundred-history row and fills it from a
 * VerticalHistoryItem on every bind. createViewHolder only inflates. convert builds the binding
 * from the holder's view and sets the background, texts, stars and click each time, so a recycled
 * row keeps nothing from its previous item.
 */
package com.bramenia.android.leo.cm.business.exercise.history.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateUtils
import app.res.LayoutRes2
import app.res2.StringResourceIds
import app.resources.getString
import com.bramenia.android.leo.cm.business.exercise.history.model.VerticalHistoryItem
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.result.util.StarRatingHelper
import com.bramenia.android.leo.cm.exercise.databinding.LayoutHundredHistoryBinding
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import ui.adapter.ItemViewDelegate

/**
 * One past attempt in the history list (same row as the hundred-table history): when it was done,
 * its stars, time used and correct count; a tap opens that attempt's result.
 */
class VerticalHistoryItemProvider : ItemViewDelegate<VerticalHistoryItem, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder is a bare ViewHolder; the typed binding is made in convert, not stored here.
        return HistoryViewHolder(parent.inflateView(LayoutRes2.layout_hundred_history))
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, data: VerticalHistoryItem, position: Int) {
        val binding = holder.createBinding(LayoutHundredHistoryBinding::bind)
        // A new rounded white drawable is made on every bind. The 16dp radius is converted to
        // pixels, so at density 2.0 it becomes 32px.
        binding.clRoot.background = GradientDrawable().apply {
            cornerRadius = dpToPxFloat(16f)
            setColor(Color.WHITE)
        }
        binding.titleText.text = DateUtils.formatRelativeDate(data.completionTime)
        // score decides how many of the three star views are lit; StarRatingHelper sets them.
        StarRatingHelper.setStars(binding.starOne, binding.starTwo, binding.starThree, data.data.score)
        // Joins the label, a colon and the formatted cost time by string concatenation instead of
        // a format resource, which is why the lint check is suppressed.
        binding.timeText.text =
            "${getString(StringResourceIds.practice_timeuse)}: ${DateUtils.formatPracticeDuration(data.data.costTime)}"
        binding.correctCountText.text = "${getString(StringResourceIds.practice_correct)}: ${data.data.correctCnt}"
        // The listener is set again on every bind, so it always uses this item's id and
        // exerciseType.
        holder.itemView.setOnClickListener {
            ExerciseResultActivity.startFromHistory(it.context, data.id, data.exerciseType)
        }
    }

    class HistoryViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
