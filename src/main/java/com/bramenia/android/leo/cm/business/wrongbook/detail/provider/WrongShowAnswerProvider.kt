/*
 * Shows a WrongShowAnswerData row by giving its text view a round-ended background with a 1dp
 * stroke. The item's data is never read, so every row looks the same.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail.provider

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.business.wrongbook.list.model.WrongShowAnswerData
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.leo.cm.wrongbook.databinding.ItemWrongShowAnswerBinding

class WrongShowAnswerProvider : ItemViewDelegate<WrongShowAnswerData, RecyclerView.ViewHolder>() {

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = createViewHolder(parent, R.layout.item_wrong_show_answer)

    override fun convert(holder: RecyclerView.ViewHolder, data: WrongShowAnswerData, itemIndex: Int) {
        val binding = holder.createBinding(ItemWrongShowAnswerBinding::bind)
        // A new drawable is built on every bind instead of being shared, so no two rows share one
        // background object.
        binding.text.background = GradientDrawable().apply {
            // This 50dp radius gives fully round ends to any view up to 100dp tall, because
            // GradientDrawable limits the radius to half the shorter side.
            cornerRadius = 50f.dpToPxFloat()
            val stroke = StrokeStyle(1.dpToPx(), "#CECECE")
            setStroke(
                stroke.width,
                Color.parseColor(stroke.color),
                stroke.dashWidth,
                stroke.dashGap,
            )
        }
    }
}
