/*
 * Renders a knowledge-point error by passing the question content, the id and a width to the
 * question view. The id is stored in the item view's tag so that a view already showing that id is
 * not rendered again.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.leo.cm.business.wrongbook.list.model.KnowledgeErrorBO
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.leo.cm.wrongbook.databinding.ItemWrongKowledgeBinding
import com.vallenix.android.leo.utils.ext.getViewBinding
import util.ClipNumberFormat
import ui.adapter.ItemViewDelegate

class WrongKnowledgeProvider : ItemViewDelegate<KnowledgeErrorBO, WrongKnowledgeProvider.KnowledgeViewHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): KnowledgeViewHolder {
        val itemView = inflater.inflate(R.layout.item_wrong_kowledge, parent, false)
        return KnowledgeViewHolder(itemView)
    }

    override fun convert(
        holder: KnowledgeViewHolder,
        data: KnowledgeErrorBO,
        position: Int
    ) {
        // The width is the screen width minus 32 dp, as a float, and it is passed to render with
        // the content.
        val containerWidth = ScreenUtils.getScreenWidth() * 1f - ClipNumberFormat.dp2px(32)
        // A null question, or a question with null content, renders as an empty string.
        val questionStr = data.question?.content ?: ""
        holder.itemView.apply {
            val newTag = data.id.toString()
            val oldTag = tag as? String
            // The return exits convert, because apply is inline. Content that changes under an
            // unchanged id is not redrawn.
            if (oldTag == newTag) return
            tag = newTag
            // The binding is fetched through the holder rather than kept as a field in
            // KnowledgeViewHolder.
            holder.getViewBinding(ItemWrongKowledgeBinding::bind, ItemWrongKowledgeBinding::class.java).question.render(questionStr, data.id.toString(), containerWidth)
        }
    }

    inner class KnowledgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
