/*
 * Three callbacks an owner implements: the first two are asked per view type, and the third
 * receives each selection change as a position and its new state.
 */
package com.vallenix.android.solar.recyclerview

/**
 * What a [SelectableAdapter] asks of its owner: which view types can be selected, the check
 * decoration each gets, and where selection changes are reported.
 */
interface SelectionConfig {
    fun isSelectable(viewType: Int): Boolean

    fun createCheckBinder(viewType: Int): ExpandableViewAdapter

    fun onSelectionChanged(position: Int, selected: Boolean)
}
