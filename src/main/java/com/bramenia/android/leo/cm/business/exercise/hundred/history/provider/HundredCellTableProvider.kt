package com.bramenia.android.leo.cm.business.exercise.hundred.history.provider

import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.util.setupGridLayout
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.inflateView
import com.bramenia.android.leo.cm.business.exercise.hundred.HundredTableCellProvider
import com.bramenia.android.leo.cm.business.exercise.hundred.history.HundredCellTableVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableCell
import com.bramenia.android.leo.cm.common.multitype.data.CmLayoutParams
import com.bramenia.android.leo.cm.exercise.databinding.LayoutHundredCellTableBinding
import com.bramenia.android.vgo.data.BaseData
import app.res.LayoutRes2

/**
 * Binds a table of hundred-exercise cells inside one row. Each view holder owns its nested adapter,
 * so every row it binds shows its own cell list.
 */
class HundredCellTableProvider : ItemViewDelegate<HundredCellTableVO, RecyclerView.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(LayoutRes2.layout_hundred_cell_table)
        return CellTableViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, data: HundredCellTableVO, position: Int) {
        val binding = holder.getViewBinding(LayoutHundredCellTableBinding::bind, LayoutHundredCellTableBinding::class.java)
        val itemView = holder.itemView
        binding.bgGradientSpeed.apply {
            background = GradientDrawable().apply {
                // The colour stops run left to right: green, then amber, then red.
                val colors = arrayOf("#60CC81", "#FFC021", "#FF6539")
                this.colors = colors.map { color -> Color.parseColor(color) }.toIntArray()
                cornerRadius = dpToPxFloat(1.5f)
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }
        }

        // The gradient strip is shown or hidden per row from showSpeed.
        binding.llGradient.applyVisibilityDefaults(data.showSpeed)

        // The cell grid is set up once per view holder, on its first bind
        val cellAdapter = (holder as CellTableViewHolder).adapter
        // Later binds of the same holder update the span count and load the bound row's cells.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.background = GradientDrawable().apply {
                val stroke = StrokeStyle(width = dpToPx(2), color = "#C5F1FF")
                setStroke(stroke.width, Color.parseColor(stroke.color), stroke.dashWidth, stroke.dashGap)
                cornerRadius = dpToPxFloat(16f)
            }
            binding.recyclerView.setupGridLayout(
                itemView.context,
                cellAdapter,
                data.spanCount
            )
        } else {
            (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanCount = data.spanCount
        }

        // The cells are given only after setupGridLayout has attached the adapter, so the single
        // full refresh (which copies sourceItems into items) reaches the attached RecyclerView.
        cellAdapter.sourceItems = data.cellList
        // A full refresh is needed because the whole list is replaced at once. There are no
        // per-item changes to report.
        cellAdapter.notifyDataSetChanged()

        // Each override applies only when it is non-null. A row that omits one keeps whatever a
        // recycled view already had.
        data.layoutParams?.let {
            it.layoutParams?.let { lp -> binding.llRoot.layoutParams = lp }
            it.padding?.let { p -> binding.llRoot.setPadding(p.left, p.top, p.right, p.bottom) }
            it.shape?.let { s -> binding.llRoot.background = s }
        }

    }

    class CellTableViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val adapter: MultiTypeAdapter<BaseData> = MultiTypeAdapter(
            AdapterBuilder().register(HundredTableCell::class.java, HundredTableCellProvider())
        )
    }
}
