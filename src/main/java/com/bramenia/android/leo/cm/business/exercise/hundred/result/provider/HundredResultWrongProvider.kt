/*
 * Renders one wrong-answer row per HundredTablesQuestionVO in a RecyclerView list.
 * createViewHolder inflates the row layout, and convert fills in the row number, the equation text
 * and an error-count label. convert also gives each row a white background. Its top corners are
 * rounded only on the first row and its bottom corners only on the row at data.listSize - 1, so
 * the rows together read as one rounded card.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.result.provider

import ui.adapter.ItemViewDelegate
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.ext.applyVisibility as setVisible
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import com.bramenia.android.leo.cm.business.exercise.hundred.result.provider.Operator.Companion.symbolOf
import app.ui.binding2.RecordItemBinding as LayoutHundredResultWrongBinding
import layouts.LayoutRes
import app.resources.getFormattedString
import app.res2.StringResourceIds as StringRes

class HundredResultWrongProvider : ItemViewDelegate<HundredTablesQuestionVO, RecyclerView.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return parent.inflateView(LayoutRes.layout_hundred_result_wrong).let { ViewHolder(it) }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, data: HundredTablesQuestionVO, position: Int) {
        val binding = holder.createBinding(LayoutHundredResultWrongBinding::bind)
        val itemView = holder.itemView
        binding.topDivider.setVisible(position != 0)
        binding.tvPosition.text = (position + 1).toString()
        // An operator code outside 1 to 4 yields an empty symbol, leaving two spaces between the
        // operands.
        val operator = data.operator.symbolOf()
        // A null answer leaves nothing after the equals sign.
        binding.tvContent.text = "${data.horizontalNum} $operator ${data.verticalNum} = ${data.answer ?: ""}"
        binding.tvTimes.text = getFormattedString(StringRes.hundred_grid_times, data.errorCnt.toString())
        val corner = 12F.dpToPxFloat()
        val tCorner = if (position == 0) corner else 0F
        // In a one-row list both checks match, so all four corners are rounded.
        val bCorner = if (position == data.listSize - 1) corner else 0F
        itemView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FFFFFF"))
            // cornerRadii takes x/y pairs in top-left, top-right, bottom-right, bottom-left order,
            // so the first four values shape the top and the last four the bottom.
            cornerRadii = floatArrayOf(tCorner, tCorner, tCorner, tCorner, bCorner, bCorner, bCorner, bCorner)
        }
    }
}
