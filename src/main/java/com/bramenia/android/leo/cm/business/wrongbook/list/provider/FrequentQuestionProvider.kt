/*
 * Renders a frequently-missed question by passing its content, its id and a width to the question
 * view in the knowledge-item layout. convert records the bound id in the item view's tag. It skips
 * rendering when a recycled view already shows the same id.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.leo.cm.business.wrongbook.list.model.FrequentQuestionErrorBo
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.leo.cm.wrongbook.databinding.ItemWrongKowledgeBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.getViewBinding
import util.ClipNumberFormat
import ui.adapter.ItemViewDelegate

class FrequentQuestionProvider : ItemViewDelegate<FrequentQuestionErrorBo, RecyclerView.ViewHolder>() {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.item_wrong_kowledge)
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: FrequentQuestionErrorBo,
        position: Int,
    ) {
        // The width is the screen width minus 32 dp, as a float. For example, a 1080-pixel screen
        // where 32 dp is 96 pixels gives 984f.
        val containerWidth = ScreenUtils.getScreenWidth() * 1f - ClipNumberFormat.dp2px(32)
        // questionBO is read as a map. A missing "content" key or a value that is not a String
        // renders as an empty string.
        val content = data.questionBO["content"] as? String ?: ""

        holder.itemView.apply {
            val newTag = data.id.toString()
            val oldTag = tag as? String
            // Because apply is inline, this return leaves convert itself. A view already tagged
            // with this id is not re-rendered, even if the content behind the same id has changed.
            if (oldTag == newTag) return
            tag = newTag
            holder.getViewBinding(ItemWrongKowledgeBinding::bind, ItemWrongKowledgeBinding::class.java).question.render(content,
                data.id.toString(),
                containerWidth)
        }
    }
}
