/*
 * Adds bottom spacing only to items in the last row of a grid whose rows are filled in adapter
 * order.
 */
package app.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.MultiTypeAdapter

class GridBottomSpacingDecoration<T>(
    private val adapter: MultiTypeAdapter<T>,
    private val bottomSpacing: Int,
    private val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = adapter.getItems().size
        // Example: 7 items over 3 spans give remainder 1, so only position 6 gets spacing; 6 items
        // give remainder 0, treated as 3, so positions 3 to 5 get it.
        val remainder = itemCount % spanCount
        // 将余数为 0 的情况视为 spanCount
        val effectiveRemainder = if (remainder == 0) spanCount else remainder
        // 最后 effectiveRemainder 个 item 位于最后一行
        val onLastLine = parent.getChildAdapterPosition(view) >= adapter.getItems().size - effectiveRemainder
        outRect.bottom = if (onLastLine) bottomSpacing else 0
    }
}
