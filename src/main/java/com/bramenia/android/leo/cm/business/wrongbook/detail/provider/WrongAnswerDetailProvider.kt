/*
 * Shows a WrongAnswerDetailData row in a RecyclerView. The view holder is built from
 * item_wrong_answer_detail, and each bind hands the item's content to the formula view in that
 * layout.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail.provider

import ui.adapter.ItemViewDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.bramenia.android.leo.cm.business.wrongbook.list.model.WrongAnswerDetailData
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.leo.cm.wrongbook.databinding.ItemWrongAnswerDetailBinding

class WrongAnswerDetailProvider : ItemViewDelegate<WrongAnswerDetailData, RecyclerView.ViewHolder>() {

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = createViewHolder(parent, R.layout.item_wrong_answer_detail)

    override fun convert(holder: RecyclerView.ViewHolder, data: WrongAnswerDetailData, itemIndex: Int) {
        // Wraps the holder's item view in a binding on each call. The formula content is set again
        // on every bind, even for the same item.
        val binding = holder.createBinding(ItemWrongAnswerDetailBinding::bind)
        binding.formulaView.setContent(data.content)
    }
}
