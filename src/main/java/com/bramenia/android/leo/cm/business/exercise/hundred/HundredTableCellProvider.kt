/*
 * Binds each HundredTableCell built by HundredTableBuilder to a grid cell view inside a
 * RecyclerView item delegate. createViewHolder inflates the cell layout, and convert applies the
 * cell's background and dividers, then shows the stroke drawing, number text and operator icons
 * only where the data asks for them. Because holders are reused, convert hides every optional view
 * before deciding what to show.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.ItemViewDelegate
import resource.ExerciseLayouts
import resource.OperatorDrawables
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableCell
import com.bramenia.android.leo.cm.business.exercise.model.databinding.CmExerciseModelViewHundredTableCellBinding

class HundredTableCellProvider : ItemViewDelegate<HundredTableCell, RecyclerView.ViewHolder>() {
    class CellViewHolder(view: View) : RecyclerView.ViewHolder(view)


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflateView = parent.inflateView(ExerciseLayouts.cm_exercise_model_view_hundred_table_cell)
        return CellViewHolder(inflateView)
    }

    /**
     * Maps operator codes 1 to 4 to plus, minus, times and divide icons; any other code gives 0.
     * convert only calls it for a nonzero code.
     */
    fun getOperatorIcon(operatorType: Int): Int {
        return when (operatorType) {
            1 -> OperatorDrawables.baishubiao_plus
            2 -> OperatorDrawables.baishubiao_subtraction
            3 -> OperatorDrawables.baishubiao_multiplication
            4 -> OperatorDrawables.baishubiao_devide
            else -> 0
        }
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: HundredTableCell,
        position: Int
    ) {
        val binding = holder.createBinding(CmExerciseModelViewHundredTableCellBinding::bind)
        val itemView = holder.itemView
        binding.container.background = data.background
        binding.dividerBottom.applyVisibilityDefaults(data.bottomDivider) // 底部下划线
        binding.dividerEnd.applyVisibilityDefaults(data.endDivider) // 右侧竖线
        // Hidden first so a recycled holder does not keep the previous cell's number, strokes or
        // icons.
        binding.tvNum.applyVisibilityDefaults(false)
        binding.stroke.applyVisibilityDefaults(false)
        binding.ivTopleft.applyVisibilityDefaults(false)
        binding.ivCenter.applyVisibilityDefaults(false)

        val strokeData = data.strokeData
        // A null or empty stroke list leaves the stroke view hidden. Otherwise a new
        // HundredStrokeDrawable on each bind draws the strokes in the cell's stroke colour, inset
        // 5dp on each side, as the view's background.
        if (strokeData?.isNotEmpty() == true) {
            binding.stroke.applyVisibilityDefaults(true)
            binding.stroke.apply {
                val strokeDrawable = HundredStrokeDrawable()
                strokeDrawable.paint.apply {
                    color = data.strokeColor
                }
                strokeDrawable.strokes = data.strokeData
                strokeDrawable.innerPadding = RectF(
                    5f.dpToPxFloat, 5f.dpToPxFloat, 5f.dpToPxFloat, 5f.dpToPxFloat
                )

                background = strokeDrawable
            }
        }


        // Text is shown only for a non-null, non-empty num, in a fixed text colour.
        data.num.takeIf { !it.isNullOrEmpty() }?.let {
            binding.tvNum.applyVisibilityDefaults(true)
            binding.tvNum.setTextColor(0xFF272727.toInt())
            binding.tvNum.text = data.num //不为空
        }
        // The centre icon shows the shared table operator, which the builder sets only on the
        // corner cell of a non-mixed table; the top-left icon marks each question's own operator
        // in a mixed table.
        if (data.operator != 0) {
            val icon = getOperatorIcon(data.operator)
            binding.ivCenter.applyVisibilityDefaults(true)
            binding.ivCenter.setImageResource(icon)
        }
        if (data.topLeftOperator != 0) {
            val icon = getOperatorIcon(data.topLeftOperator)
            binding.ivTopleft.applyVisibilityDefaults(true)
            binding.ivTopleft.setImageResource(icon)
        }
    }
}
