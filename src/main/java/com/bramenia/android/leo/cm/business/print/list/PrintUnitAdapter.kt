/*
 * Binds each PrintUnit into a rounded card tinted from its type color, with the unit name as
 * title. One inflated row per knowledge point is added to the card's LinearLayout. Rows are tagged
 * so that a recycled card can drop the rows from an earlier bind before new ones are added.
 * Clicking a row logs the point id and opens print settings with the point's name, id and print
 * list and the unit's exercise type.
 */
package com.bramenia.android.leo.cm.business.print.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UnitListBinding
import app.ui.binding2.VerticalUnitItemBinding
import app.ui.extensions.getFrogLogger
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.print.setting.PrintSettingActivity
import com.bramenia.android.leo.cm.business.print.setting.PrintSettingArgs
import androidx.core.graphics.ColorUtils
import ui.adapter.ItemViewDelegate

/**
 * Marks rows added during binding, so only these rows are removed on rebind and the card's own
 * layout children are left alone.
 */
private const val KNOWLEDGE_POINT_TAG = "printKnowledgePointRow"

class PrintUnitAdapter : ItemViewDelegate<PrintUnit, RecyclerView.ViewHolder>() {

    override fun convert(holder: RecyclerView.ViewHolder, data: PrintUnit, position: Int) {
        with(UnitListBinding.bind(holder.itemView)) {
            // faint tint of the type color as the card background
            val backColor = ColorUtils.setAlphaComponent(Color.parseColor(data.type.color), 25)

            // An alpha of 25 out of 255 is about 10% opacity; parseColor throws
            // IllegalArgumentException if the type's color string cannot be parsed.
            unitList.background = GradientDrawable().apply {
                setColor(backColor)
                cornerRadius = dpToPxFloat(20f)
            }

            typeTitle.text = data.name

            // Walks backwards so removing a child does not shift the indexes still to be checked;
            // without this pass a recycled holder would show rows from the previous unit as well.
            for (i in unitList.childCount - 1 downTo 0) {
                if (unitList.getChildAt(i).tag == KNOWLEDGE_POINT_TAG) unitList.removeViewAt(i)
            }
            // A null point list adds no rows; for three points, only index 2 is passed as the last
            // item.
            data.knowledgePoints?.forEachIndexed { index, item ->
                addKnowledgePointView(unitList, item, index == data.knowledgePoints.size - 1, data.type, data.exerciseType)
            }
        }
    }

    private fun addKnowledgePointView(
        parentView: LinearLayout,
        point: PrintKnowledgePoint,
        isLastItem: Boolean,
        type: PrintKnowledgeType,
        exerciseType: Int
    ) {
        val view = parentView.inflateView(R.layout.layout_vertical_unit_item)
        with(VerticalUnitItemBinding.bind(view)) {
            tvUnit.text = point.name

            iconArrow.setImageResource(R.drawable.exercise_list2_arrow)

            // Hides the divider on the last row, so no line trails below the card's final item.
            divider.applyVisibilityDefaults(!isLastItem)
            divider.setBackgroundColor(Color.parseColor(type.dividerColor))

            view.setOnClickListener {
                this@PrintUnitAdapter.getFrogLogger().extra("keypointId", point.id).logClick("printPage", "item")

                PrintSettingActivity.start(it.context, args = PrintSettingArgs(point.name, point.id, point.print.printList, exerciseType))
            }

            // The tag is set before adding, so the next convert on this holder finds and removes
            // the row.
            view.tag = KNOWLEDGE_POINT_TAG
            parentView.addView(view)
        }
    }


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = parent.inflateView(R.layout.layout_print_unit_card)
        return PrintUnitViewHolder(root)
    }

    /**
     * Holds only the root view; convert re-binds UnitListBinding from itemView each time.
     */
    class PrintUnitViewHolder(root: View) : RecyclerView.ViewHolder(root)
}
