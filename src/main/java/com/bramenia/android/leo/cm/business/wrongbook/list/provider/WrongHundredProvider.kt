/*
 * Shows a hundred-table error entry as a grid of cells inside a nested RecyclerView. Each holder's
 * inner list gets a new MultiTypeAdapter on top of one shared type registry and a
 * GridLayoutManager sized by the entry's spanCount. HundredSpanSizeLookup gives each cell its
 * width. convert keeps the bound id in the inner list's tag and rebuilds the background, layout
 * manager and adapter only when the id changes.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.data.IGridLayout
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.bramenia.android.leo.cm.business.exercise.hundred.HundredTableCellProvider
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableCell
import com.bramenia.android.leo.cm.business.wrongbook.list.model.HundredTableErrorBo
import com.bramenia.android.leo.cm.wrongbook.R
import com.bramenia.android.vgo.data.BaseData
import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter

class WrongHundredProvider :
    ItemViewDelegate<HundredTableErrorBo, WrongHundredProvider.HundredViewHolder>() {
    /**
     * Created once per provider and shared by every adapter made in convert, so HundredTableCell
     * is registered only once.
     */
    private val mTypePool by lazy {
        AdapterBuilder().register(HundredTableCell::class.java, HundredTableCellProvider())
    }

    /**
     * This pool belongs to the provider, and every holder attaches it, so all nested grids reuse
     * the same cell views. Up to 50 cell views of that view type are kept.
     */
    private val recyclerViewPool by lazy {
        RecyclerView.RecycledViewPool().apply {
            this.setMaxRecycledViews(mTypePool.viewTypeOf(HundredTableCell::class.java),
                50)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): HundredViewHolder {
        val rootView = parent.inflateView(R.layout.item_wrong_hundred)
        return HundredViewHolder(rootView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(
        holder: HundredViewHolder,
        data: HundredTableErrorBo,
        position: Int,
    ) {
        // The tag holds the data.id of the last bind. An equal id means the grid already shows
        // this entry, so the whole rebuild below is skipped.
        if (holder.recyclerView.tag == data.id) return
        holder.recyclerView.tag = data.id

        val adapter = MultiTypeAdapter<BaseData>(mTypePool)

        // outline
        holder.rootLayout.background =
            GradientDrawable().apply {
                val style = StrokeStyle(2.dpToPx(), "#C5F1FF")
                setStroke(style.width, Color.parseColor(style.color), style.dashWidth, style.dashGap)
                cornerRadius = 16f.dpToPxFloat()
            }

        // The lookup reads the adapter's items, so it must be built with the same adapter that is
        // attached below.
        val layoutManager = GridLayoutManager(holder.recyclerView.context, data.spanCount)
        layoutManager.setSpanSizeLookup(
            HundredSpanSizeLookup(adapter, layoutManager)
        )
        holder.recyclerView.layoutManager = layoutManager
        holder.recyclerView.adapter = adapter
        // Items are supplied after the adapter and layout manager are attached, and then the whole
        // list is refreshed.
        adapter.setSourceItems(data.cellList)
        adapter.notifyDataSetChanged()
    }

    /**
     * An inner class is needed so the init block can reach the enclosing provider's
     * recyclerViewPool.
     */
    inner class HundredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        val rootLayout: ViewGroup = itemView.findViewById(R.id.fl_root)

        init {
            recyclerView.setRecycledViewPool(recyclerViewPool)
        }
    }

    /**
     * Items that implement IGridLayout take their own spanSize, and any other item fills the full
     * row. With spanCount 10, a cell whose spanSize is 1 uses one column, while a non-IGridLayout
     * item uses all 10.
     */
    class HundredSpanSizeLookup(
        private val adapter: MultiTypeAdapter<BaseData>,
        private val manager: GridLayoutManager,
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            (adapter.items[position] as? IGridLayout)?.spanSize ?: manager.spanCount
    }
}
