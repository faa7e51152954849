/*
 * Draws a HundredTableErrorBo as a hundred-table grid inside a RecyclerView row. Each bind
 * compares the inner list's tag with the item id and returns early when they match. Otherwise it
 * makes a new cell adapter and gives the frame a rounded 2dp stroke. It then sets up a grid with
 * the item's span count and fills it with cells from HundredTableBuilder.
 */
package com.bramenia.android.leo.cm.business.wrongbook.detail.provider

import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.util.setupGridLayout
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.business.exercise.hundred.HundredTableBuilder
import com.bramenia.android.leo.cm.business.exercise.hundred.HundredTableCellProvider
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableCell
import com.bramenia.android.leo.cm.business.wrongbook.list.model.HundredTableErrorBo
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.leo.cm.wrongbook.databinding.ItemWrongHundredDetailBinding

class WrongHundredDetailProvider : ItemViewDelegate<HundredTableErrorBo, RecyclerView.ViewHolder>() {

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.item_wrong_hundred_detail)
    }

    /**
     * The whole cell list is replaced at once, so a blanket notifyDataSetChanged is used and its
     * lint warning is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, data: HundredTableErrorBo, itemIndex: Int) {
        val binding = holder.createBinding(ItemWrongHundredDetailBinding::bind)
        // The tag holds the id of the item already shown, so the table is only rebuilt for a new item
        if (binding.recyclerView.tag == data.id) {
            // The check uses equals. A recycled holder bound to id 7 again keeps its grid as it
            // is. Binding id 8 afterwards stores 8 and rebuilds everything below.
            return
        } else {
            binding.recyclerView.tag = data.id
        }

        // A new adapter is made on every rebuild, so cells from the previous item are never shown
        // through the new one.
        val cellAdapter = MultiTypeAdapter<HundredTableCell>(
            AdapterBuilder()
                .register(HundredTableCell::class.java, HundredTableCellProvider())
        )
        binding.flRoot.background = GradientDrawable().apply {
            val stroke = StrokeStyle(2.dpToPx(), "#C5F1FF")
            setStroke(
                stroke.width,
                Color.parseColor(stroke.color),
                stroke.dashWidth,
                stroke.dashGap,
            )
            cornerRadius = 16f.dpToPxFloat()
        }
        binding.recyclerView.setupGridLayout(holder.itemView.context, cellAdapter, data.spanCount)
        // Cells come from the question's nullable fields, so when the question is missing,
        // buildCells decides what happens with the nulls.
        cellAdapter.sourceItems = HundredTableBuilder.buildCells(
            data.question?.questions,
            data.question?.horizontalNums,
            data.question?.verticalNums,
            false,
            true
        ).toList()
        cellAdapter.notifyDataSetChanged()
    }
}
