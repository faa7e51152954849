/*
 * Shows a VerticalResult as a RecyclerView row that stacks one vertical formula view per entry.
 * convert sets a rounded background and equal 20dp padding on the container. It then empties
 * formulaList and fills it with views from FormulaViewHelper.createVerticalFormulaItem, in the
 * order of data.list. createViewHolder only inflates the layout.
 */
package com.bramenia.android.leo.cm.business.exercise.result.provider

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setPaddingBottom
import com.vallenix.android.leo.utils.ext.setPaddingTop
import com.bramenia.android.leo.cm.business.exercise.result.model.VerticalResult
import com.bramenia.android.leo.cm.business.exercise.result.util.FormulaViewHelper
import databinding.LayoutVerticalResultContentBinding
import app.res.LayoutRes2

class VerticalResultContentProvider: ItemViewDelegate<VerticalResult, RecyclerView.ViewHolder>() {
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: VerticalResult,
        position: Int
    ) {
        val binding = holder.createBinding(LayoutVerticalResultContentBinding::bind)
        holder.itemView.run {
            // A fresh drawable with the same radii order as the other rows rounds only the bottom
            // corners by 12dp.
            binding.flListLayoutContainer.background = GradientDrawable().apply {
                cornerRadii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat()
                )
                setColor(Color.parseColor("#E7F9FF"))
            }
            // Top and bottom padding are both 20dp here, while the oral row uses 40dp at the
            // bottom.
            binding.flListLayoutContainer.setPaddingTop(20.dpToPx())
            binding.flListLayoutContainer.setPaddingBottom(20.dpToPx())
        }
        // Removing old children first matters because holders are reused. Otherwise a rebind would
        // append the new item's formulas after the previous item's.
        binding.formulaList.removeAllViews()
        data.list.forEach {
            // showStateIcon is read from the VerticalResult, not from each entry, so icons appear
            // on all formulas in the row or on none.
            binding.formulaList.addView(
                FormulaViewHelper(holder.itemView.context).createVerticalFormulaItem(
                    data = it,
                    showStateIcon = data.showStateIcon
                )
            )
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = inflateViewHolder(parent, LayoutRes2.layout_vertical_result_content)
}
