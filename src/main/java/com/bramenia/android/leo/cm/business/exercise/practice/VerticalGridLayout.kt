/*
 * Shows a vertical-arithmetic question as a GridLayout with one child view per grid cell.
 * Assigning datas rebuilds the children from its rows. Views that already exist are reused in
 * place, extra ones are removed and missing ones come from the adapter. The adapter creates each
 * view, binds its data and adjusts its layout params. The adapter must be assigned before datas is
 * given non-empty lines.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.GridLayout

import androidx.core.view.ViewCompat

/**
 * 竖式计算界面的基础容器，用 GridLayout 来组织数据
 */
open class VerticalGridLayout<V : View, D : VerticalGrid> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    /**
     * Reading this lateinit before it is assigned throws, and renderView reads it for every
     * non-divider grid.
     */
    lateinit var adapter: Adapter<V, D>
    var datas: VerticalQuestionVO? = null
        set(value) {
            // Each assignment, even of the same object, rebinds every child at once through
            // renderView.
            field = value
            renderView()
        }

    @Suppress("UNCHECKED_CAST")
    private fun renderView() {
        if (datas?.lines.isNullOrEmpty()) {
            removeAllViews()
            return
        }
        // Grids in divider rows count here too. With rows of 3 and 2 grids and 8 existing
        // children, count is 5, so the last 3 children are removed.
        val count = datas?.lines?.flatMap { it.grids?.toList() ?: emptyList() }?.size ?: 0
        if (childCount > count) {
            removeViews(count, childCount - count)
        }
        datas?.lines?.forEachIndexed { lineIndex, line ->
            // 前面各行的格子总数，即本行第一个格子对应的子 View 下标
            val preGridCount = datas?.lines?.subList(0, lineIndex)
                ?.flatMap { it.grids?.toList() ?: emptyList() }?.size ?: 0
            if (line.type != VerticalRow.TYPE_DIVIDER) {
                line.grids?.forEachIndexed { index, data ->
                    val childIndex = preGridCount + index
                    val reuse = childCount > childIndex
                    val child = if (reuse) getChildAt(childIndex) as V else adapter.createView()
                    // Elevation is set both ways, so a reused view that was wrong before drops
                    // back to 0.
                    ViewCompat.setElevation(child, if (data.status == VerticalQuestionVO.STATUS_WRONG) 1f else 0f)
                    adapter.bindView(child, data as D, datas!!, lineIndex, index)
                    // A reused child keeps its own params object, which is changed in place
                    // without calling setLayoutParams.
                    val params = if (reuse) {
                        child.layoutParams as LayoutParams
                    } else {
                        LayoutParams()
                    }
                    params.rowSpec = spec(lineIndex, 1f)
                    params.columnSpec = spec(index, 1f)
                    // The adapter runs after the specs are set, so it can override span or weight.
                    // Gravity is forced to FILL afterwards, so any gravity it sets is replaced.
                    adapter.adjustLayoutParams(child, params, datas!!, lineIndex, index)
                    params.setGravity(Gravity.FILL)
                    // The tag holds the row and column of the cell, in that order.
                    child.tag = intArrayOf(lineIndex, index)
                    if (!reuse) {
                        addView(child, params)
                    }
                }
            }
        }
        // Needed because params of reused children were changed in place, which alone does not
        // trigger a new layout.
        requestLayout()
    }

    abstract class Adapter<V : View, D : VerticalGrid> {
        abstract fun createView(): V

        /**
         * 初始化 View 之后、render 之前
         */
        abstract fun bindView(view: V, data: D, datas: VerticalQuestionVO, rowIndex: Int, columnIndex: Int)

        /**
         * rowSpec、columnSpec 赋值之后，创建 View 还是复用 View，都需要
         */
        abstract fun adjustLayoutParams(view: V, layoutParams: LayoutParams, datas: VerticalQuestionVO, rowIndex: Int, columnIndex: Int)
    }
}
