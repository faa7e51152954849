/*
 * Wraps an inner multi-type adapter and passes counts, types and binding through to it. For
 * selectable types, each row's content sits in a group view made by a check binder for that type.
 * The selection is a sorted set of positions: select and deselect change it, report the change to
 * the config and rebind only that row. onBindViewHolder tells the binder each row's mode and
 * whether it is checked.
 */
package com.vallenix.android.solar.recyclerview

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.MultiTypeAdapter

/**
 * A list adapter with a selection mode. Rows of selectable view types sit inside the check
 * binder's group view; in selection mode the binder shows their check mark, and [select] and
 * [deselect] change which positions are selected (each change is reported once to the config).
 * Leaving selection mode or loading new data clears the selection.
 */
class SelectableAdapter<T>(
    private val inner: MultiTypeAdapter<T>,
    private val listCallback: ListCallback<T>,
    private val config: SelectionConfig,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions, not items, are stored, in ascending order and without duplicates.
     */
    private val selected = sortedSetOf<Int>()
    private var selectMode = false
    /**
     * One binder per selectable view type; it is made for the first holder of that type and reused
     * for binding.
     */
    private val binders = HashMap<Int, ExpandableViewAdapter>()

    private class GroupHolder(val group: ViewGroup, val content: RecyclerView.ViewHolder) :
        RecyclerView.ViewHolder(group)

    fun setData(list: List<T>) {
        selected.clear()
        listCallback.onListLoaded(list)
        // The inner adapter binds from a snapshot that only its own notify refreshes.
        inner.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectMode(on: Boolean) {
        if (selectMode == on) return
        selectMode = on
        // Leaving selection mode empties the selection without reporting each removal to the
        // config.
        if (!on) selected.clear()
        notifyDataSetChanged()
    }

    fun isSelectionMode(): Boolean = selectMode

    fun select(position: Int) {
        // Positions outside the list, or of a type that cannot be selected, are ignored; for
        // example, select(10) on a 10-row list does nothing.
        if (position !in 0 until itemCount || !config.isSelectable(getItemViewType(position))) return
        // add returns false for a position already selected, so calling select(3) twice reports
        // and rebinds only once.
        if (selected.add(position)) {
            config.onSelectionChanged(position, true)
            notifyItemChanged(position)
        }
    }

    fun deselect(position: Int) {
        if (selected.remove(position)) {
            config.onSelectionChanged(position, false)
            notifyItemChanged(position)
        }
    }

    /** Selected positions in ascending order. */
    fun selectedPositions(): List<Int> = selected.toList()

    override fun getItemCount(): Int = inner.itemCount

    override fun getItemViewType(position: Int): Int = inner.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!config.isSelectable(viewType)) return inner.onCreateViewHolder(parent, viewType)
        val binder = binders.getOrPut(viewType) { config.createCheckBinder(viewType) }
        val group = binder.createGroupView(parent, viewType)
        val content = inner.onCreateViewHolder(group, viewType)
        group.addView(content.itemView)
        val holder = GroupHolder(group, content)
        // In selection mode a tap on the row's check mark (the binder's first child) checks or unchecks it.
        group.getChildAt(0).setOnClickListener {
            // bindingAdapterPosition is negative while the row has no bound position, and taps in
            // that state are ignored.
            val position = holder.bindingAdapterPosition
            if (selectMode && position >= 0) if (position in selected) deselect(position) else select(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupHolder) {
            inner.onBindViewHolder(holder.content, position)
            // The binder exists at this point, because onCreateViewHolder made it for this
            // holder's type.
            binders[getItemViewType(position)]?.onShowItem(holder.group, position, selectMode, position in selected)
        } else {
            inner.onBindViewHolder(holder, position)
        }
    }
}
