/*
 * Shows an OralResult as a RecyclerView row with one child view per formula. convert styles the
 * container with a rounded background and vertical padding, clears formulaList, then asks
 * FormulaViewHelper for a capture item for each entry of data.list. Every child gets the item's
 * showStateIcon flag. createViewHolder only inflates the layout, so all content comes from
 * convert.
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
import com.bramenia.android.leo.cm.business.exercise.result.model.OralResult
import com.bramenia.android.leo.cm.business.exercise.result.util.FormulaViewHelper
import databinding.LayoutOralResultContentBinding
import app.res.LayoutRes2

class OralResultContentProvider : ItemViewDelegate<OralResult, RecyclerView.ViewHolder>() {
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: OralResult,
        position: Int
    ) {
        val binding = holder.createBinding(LayoutOralResultContentBinding::bind)
        holder.itemView.run {
            binding.flListLayoutContainer.background = GradientDrawable().apply {
                // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the
                // bottom corners are rounded by 12dp.
                cornerRadii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat(), 12f.dpToPxFloat()
                )
                setColor(Color.parseColor("#E7F9FF"))
            }
            // Padding is reapplied on every bind, so a recycled view always ends up with 20dp
            // above and 40dp below.
            binding.flListLayoutContainer.setPaddingTop(20.dpToPx())
            binding.flListLayoutContainer.setPaddingBottom(40.dpToPx())
        }
        // A recycled holder still holds the previous item's formula views. Clearing them first
        // stops the list from growing: an item with 3 entries bound twice shows 3 views, not 6.
        binding.formulaList.removeAllViews()
        data.list.forEach {
            // A new FormulaViewHelper is made for each entry from the item view's context. An
            // empty list leaves formulaList with no children.
            binding.formulaList.addView(
                FormulaViewHelper(holder.itemView.context).createCaptureItem(
                    data = it,
                    showStateIcon = data.showStateIcon
                )
            )
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, LayoutRes2.layout_oral_result_content)
    }
}
