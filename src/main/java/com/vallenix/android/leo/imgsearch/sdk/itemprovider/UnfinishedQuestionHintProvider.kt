/*
 * Supplies the row for an UnfinishedQuestionHint item. createViewHolder inflates the
 * unfinished-hint layout, and convert sets the default unfinished-question icon on the row's image
 * view. The item type has no fields, so every bind shows the same image.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import ui.adapter.ItemViewDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.utils.ext.getViewBinding
import app.imgsearch.binding.UnfinishedQuestionBinding

class UnfinishedQuestionHintProvider : ItemViewDelegate<UnfinishedQuestionHint, RecyclerView.ViewHolder>() {
    class UnfinishedQuestionHintViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIdRes.imgsearch_item_oral_unfinished_hint, parent, false)
        return UnfinishedQuestionHintViewHolder(view)
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: UnfinishedQuestionHint,
        position: Int
    ) {
        // The data and position arguments are not read; the binding is looked up from the holder
        // on each call.
        holder.getViewBinding(UnfinishedQuestionBinding::bind, UnfinishedQuestionBinding::class.java)
            .ivUnfinishedQuestion.setImageResource(ImgSearchDrawables.imgsearch_icon_unfinished_question_default)
    }
}
