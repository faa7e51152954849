/*
 * Spaces and paints the gaps between wrong-book rows grouped under date headers. getSpacing
 * decides the gap below each row from whether that row or the next one is a date header.
 * getItemOffsets reserves that gap plus a top margin for headers, and onDraw fills the same gap
 * with a grey band or a thin separator. items is read from the provider on every access, so it
 * tracks the current adapter list.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorDateVO
import com.bramenia.android.vgo.data.BaseData

class DateDividerDecoration(private val itemsProvider: () -> List<BaseData>) :
    RecyclerView.ItemDecoration() {

    val items: List<BaseData>
        get() = itemsProvider.invoke()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 分层颜色
    private val backgroundColor = Color.parseColor("#F9F9F9")

    // 分割线颜色
    private val separatorColor = Color.parseColor("#E9E9E9")
    private val dateSpacing = 10.dpToPx()
    private val dividerHeight = 1

    private val leftInset = 16.dpToPx()

    /**
     * Gives the gap below a row: 0 under a header, 10dp before the next header, 1px between two
     * ordinary rows, and 0 for the last row or an invalid position. For [H, e1, e2, H2, e3], e1
     * gets 1px, e2 gets 10dp, and H and e3 get 0.
     */
    private fun getSpacing(position: Int): Int {
        if (position >= 0 && position < items.size - 1) {
            val dateVO = items[position]
            val next = items[position + 1]
            if (dateVO is ErrorDateVO) {
                return 0
            } else {
                if (next is ErrorDateVO) {
                    return dateSpacing
                } else {
                    return dividerHeight
                }
            }
        }
        return 0
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        if (position >= 0 && position < items.size) {
            // TextItemData rows get no offsets here and have nothing drawn for them in onDraw.
            if (items[position] is TextItemData) return
            val item = items[position]
            val isDate = item is ErrorDateVO
            // if item is ErrorDateVO, then set top space is 10 for the first item and 16 otherwise, else 0
            val top = if (isDate) {
                if (position == 0) 10.dpToPx() else 16.dpToPx()
            } else {
                0
            }
            // if item is ErrorDateVO, then set bottom space is 0, otherwise is 1 or 10
            val bottom = if (isDate) 0.dpToPx() else getSpacing(position)
            outRect.set(0, top, 0, bottom)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val bottom = child.bottom
            val position = params.viewAdapterPosition
            if (position >= 0 && position < items.size) {
                if (items[position] is TextItemData) continue
                val spacing = getSpacing(position)
                // Thin separators start 16dp in from the left, while 10dp bands span the full
                // width.
                val paddingLeft = if (spacing == dividerHeight) leftInset else 0
                val right = child.width - paddingLeft
                // The painted rect starts at the child's bottom and is as tall as the bottom
                // offset that getItemOffsets reserved for the same position.
                val top = bottom
                val bottom = bottom + spacing

                if (spacing == dateSpacing) {
                    paint.color = backgroundColor
                    canvas.drawRect(
                        Rect(paddingLeft, top, right, bottom),
                        paint
                    )
                } else {
                    paint.color = separatorColor
                    canvas.drawRect(Rect(paddingLeft, top, right, bottom), paint)
                }
            }
        }
    }
}
