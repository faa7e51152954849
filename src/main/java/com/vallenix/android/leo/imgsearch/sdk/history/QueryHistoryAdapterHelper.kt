/*
 * Builds the adapter stack for the query history list. A type pool maps date rows and
 * oral-evaluation result rows to their item adapters, a MultiTypeAdapter holds the items, and a
 * SelectableAdapter wraps it to add selection with an iOS-style check binder. Loaded data reaches
 * realAdapter only through the ListCallback, and each selection change is passed on to the
 * constructor callback. An item decoration lays results out three to a row, finding each result's
 * column through the date that contains it. All three adapters are lazy and are built on first
 * access.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import imgsearch.adapters.OralEvaluateResultAdapter
import imgsearch.adapters.QueryHistoryDateAdapter
import app.ui.checkable.IosStyleCheckBinder
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.query.model.QueryHistoryDateVO
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solar.recyclerview.ExpandableViewAdapter
import com.vallenix.android.solar.recyclerview.ListCallback
import com.vallenix.android.solar.recyclerview.SelectableAdapter
import com.vallenix.android.solar.recyclerview.SelectionConfig
import com.bramenia.android.vgo.data.BaseData

internal class QueryHistoryAdapterHelper(
    private val onSelectPositionChange: (Int, Boolean) -> Unit,
) {
    /**
     * The result adapter's two lambdas read mAdapter only when they are invoked, so building the
     * pool does not need the selectable adapter yet. They report whether selection mode is on and
     * whether a given position is selected.
     */
    private val mTypePool by lazy {
        AdapterBuilder()
            .register(QueryHistoryDateVO::class.java, QueryHistoryDateAdapter())
            .register(OralEvaluateResultVO::class.java, OralEvaluateResultAdapter(
                { mAdapter.isSelectionMode() },
                { mAdapter.selectedPositions().contains(it) }))
    }

    private val realAdapter by lazy { MultiTypeAdapter<BaseData>(mTypePool) }

    private val mAdapter by lazy { createAdapter() }

    /**
     * Scans the loaded items in order and returns the first date row whose results list contains
     * the given result, or null when no date holds it. Each call is linear in the item count, and
     * the decoration calls it for every result view.
     */
    fun findDateByResult(result: OralEvaluateResultVO): QueryHistoryDateVO? {
        realAdapter.items.forEach {
            if (it is QueryHistoryDateVO && it.results.contains(result)) {
                return it
            }
        }
        return null
    }

    private fun createAdapter(): SelectableAdapter<BaseData> {
        return SelectableAdapter(
            realAdapter,
            object : ListCallback<BaseData> {
                // This is the only path by which loaded rows reach realAdapter.
                override fun onListLoaded(datas: List<BaseData>) {
                    realAdapter.setSourceItems(datas)
                }
            },
            object : SelectionConfig {
                override fun isSelectable(viewType: Int): Boolean {
                    // Date rows are selectable too (as in the wrong-book list): the fragment
                    // selects a date with all its results, and select-all counts every row.
                    return true
                }

                override fun onSelectionChanged(realPosition: Int, isSelected: Boolean) {
                    onSelectPositionChange.invoke(realPosition, isSelected)
                }

                // Every view type gets the same binder, with a 38 dp check width.
                override fun createCheckBinder(viewType: Int): ExpandableViewAdapter {
                    return IosStyleCheckBinder(38.dpToPx())
                }
            }
        )
    }

    fun getListAdapter(): SelectableAdapter<BaseData> = mAdapter

    fun createItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The adapter position is used directly as an index into realAdapter.items. A view
                // with no valid position gets null from getOrNull, so the decoration leaves it
                // untouched.
                val position = parent.getChildAdapterPosition(view)
                val data = realAdapter.items.getOrNull(position)
                if (data is QueryHistoryDateVO) {
                    // The top row gets 6 dp above it; every later date header gets 31 dp to set
                    // its group apart from the one above.
                    val topPadding = if (position == 0) 6.dpToPx() else 31.dpToPx()
                    outRect.set(0, topPadding, 0, 0)
                } else if (data is OralEvaluateResultVO) {
                    // A result that no date contains keeps whatever padding it already has.
                    val date = findDateByResult(data) ?: return

                    // Results sit three to a row; the outer columns get the wider side padding.
                    // The padding goes on the row (the selection wrapper's second child), which
                    // IosStyleCheckBinder slides aside from left 0 by the check width less this padding.
                    val row = (view as ViewGroup).getChildAt(1)
                    // The column is the result's index within its date group, mod 3. For example,
                    // index 4 gives 1, the middle column, with 8 dp on both sides.
                    when (date.results.indexOf(data) % 3) {
                        0 -> {
                            row.setPadding(16.dpToPx(), 10.dpToPx(), 8.dpToPx(), 5.dpToPx())
                        }

                        1 -> {
                            row.setPadding(8.dpToPx(), 10.dpToPx(), 8.dpToPx(), 5.dpToPx())
                        }

                        else -> {
                            row.setPadding(8.dpToPx(), 10.dpToPx(), 16.dpToPx(), 5.dpToPx())
                        }
                    }
                }
            }
        }
    }

    /**
     * This is the same list that the decoration and findDateByResult read.
     */
    val contents: List<BaseData>? get() = realAdapter.items
}
