/*
 * Fills one cell of the knowledge-usage result list: a white card with 8 dp corners, a label
 * numbering the question from its position, and a right or wrong status icon. An unanswered
 * question gets a no-answer note added to its label. When StrokeIcon.isJpOrKo() returns true, the
 * icon is drawn in code by StrokeIcon; otherwise a drawable resource is used.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.R
import app.res2.R as StringR
import app.resources.getFormattedString
import app.resources.getString
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.business.exercise.knowledge.KnowledgeUsageQuestionVO
import com.bramenia.android.leo.cm.business.exercise.practice.StrokeIcon
import com.bramenia.android.leo.cm.exercise.databinding.LayoutKnowledgeUsageItemBinding
import ui.adapter.ItemViewDelegate

class KnowledgeUsageItemProvider : ItemViewDelegate<KnowledgeUsageQuestionVO, RecyclerView.ViewHolder>() {

    /**
     * Suppressed because the label is built by joining formatted strings.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        item: KnowledgeUsageQuestionVO,
        position: Int
    ) {
        val binding = holder.getViewBinding(
            LayoutKnowledgeUsageItemBinding::bind, LayoutKnowledgeUsageItemBinding::class.java
        )
        binding.apply {
            clRoot.apply {
                background = GradientDrawable().apply {
                    setColor(Color.parseColor("#FFFFFF"))
                    cornerRadius = 8f.dpToPxFloat()
                }
            }
            // The number is position + 1, so the first cell reads 1. For example, an unanswered
            // cell at position 2 shows the question-number string for "3" followed by the
            // no-answer string in parentheses.
            tvName.text = if (!item.isAnswered) getFormattedString(
                StringR.string.practice_question_number, (position + 1).toString()
            ) + "(${getString(StringR.string.practice_no_answer)})"
            else getFormattedString(StringR.string.practice_question_number, (position + 1).toString())
            // A 2 dp stroke width is set on the paint of each newly created icon.
            if (StrokeIcon.isJpOrKo()) {
                ivStatus.setImageDrawable(
                    if (item.isRight) StrokeIcon.createCorrectIcon()
                        .apply { paint.strokeWidth = 2f.dpToPxFloat() } else
                        StrokeIcon.createWrongIcon()
                            .apply { paint.strokeWidth = 2f.dpToPxFloat() })
            } else {
                // Only isRight picks the icon; isAnswered plays no part here, so an unanswered
                // question shows whatever isRight holds.
                ivStatus.setImageResource(if (item.isRight) R.drawable.exercise_result_correct else R.drawable.exercise_result_wrong)
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Inflates the cell layout that convert later binds through
        // LayoutKnowledgeUsageItemBinding.
        return inflateViewHolder(parent, R.layout.layout_knowledge_usage_item)
    }
}
