/*
 * Lays out children in a grid of equal-width columns, falling back to one column when any child is
 * too wide. onMeasure measures each child, shrinks ShrinkableChild views and picks the column
 * count. In single-column mode it scales down oversized children, and it writes each child's left
 * and top into its LayoutParams. onLayout places children only from those stored coordinates, so
 * positions are valid only after a measure pass. Each row is as tall as its tallest child, and
 * gravity aligns a child within its column.
 */
package com.bramenia.android.leo.cm.business.exercise.result.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.formula.ShrinkableChild
import com.bramenia.android.leo.cm.StyleableAttrs as StyleableIds
import kotlin.math.max

/**
 * 专为显示公式祖册设计的 Layout
 * 1. 支持横向单列或者双列特化展示 ([multiColumnEnable])
 * 2. 每行按照内容插件高度展示，每列等分宽度
 * 3. 结合 [ShrinkableChild] 实现 child 的双列适配
 */
class FormulaListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    /**
     * Recomputed on each non-empty measure: true only when every child fits in one of
     * targetColumnCount equal columns.
     */
    var multiColumnEnable = false
        private set

    /**
     * Defaults to 1 and is clamped to at least 1, so the column division in onMeasure never
     * divides by zero.
     */
    private val targetColumnCount: Int

    private val lineSpacingExtra: Int
    private var mGravity = Gravity.LEFT

    init {
        context.obtainStyledAttributes(attrs, StyleableIds.FormulaListLayout).run {

            // Negative spacing is raised to 0.
            lineSpacingExtra = max(getDimensionPixelSize(StyleableIds.FormulaListLayout_lineSpacingExtra, 0), 0)
            targetColumnCount = max(getInt(StyleableIds.FormulaListLayout_targetColumnCount, 1), 1)

            // -1 marks an absent attribute; any value that setGravity rejects leaves LEFT in
            // place.
            val gravity = getInt(StyleableIds.FormulaListLayout_android_gravity, -1)
            if (gravity != -1) {
                setGravity(gravity)
            }
            recycle()
        }
    }

    private fun getChildList(): List<View> {
        return arrayListOf<View>().also { list ->
            repeat(childCount) { pos ->
                list.add(getChildAt(pos))
            }
        }
    }

    private fun measureChildList(widthMeasureSpec: Int, heightMeasureSpec: Int): List<Int> {
        return getChildList().map { child ->
            measureChildWidth(child, widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * For a ShrinkableChild, keeps shrinking and re-measuring while its width exceeds the spec
     * size. onMeasure passes an UNSPECIFIED spec of the full view width, padding included.
     */
    private fun measureChildWidth(child: View, widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        measureChild(child, widthMeasureSpec, heightMeasureSpec)
        if (child is ShrinkableChild) {
            while (child.measuredWidth > availableWidth) {
                child.shrink()
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }
        return child.measuredWidth
    }

    /**
     * Only records the position in LayoutParams, with x set by mGravity within left..right. For
     * example, with left 0, right 200 and a 120 px child, centre gives x 40 and right gives x 80.
     */
    private fun setChildPosition(child: View, left: Int, top: Int, right: Int) {
        var x = left
        when (mGravity) {
            Gravity.CENTER_HORIZONTAL -> x += ((right - left - child.measuredWidth) / 2)
            Gravity.RIGHT -> x = right - child.measuredWidth
        }
        (child.layoutParams as LayoutParams).apply {
            this.left = x
            this.top = top
        }
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(p.width, p.height)
    }

    /**
     * Ignores the given bounds and uses the coordinates stored by onMeasure together with each
     * child's measured size.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        getChildList().forEach { child ->
            (child.layoutParams as LayoutParams).run {
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val width = MeasureSpec.getSize(widthMeasureSpec)

        val childList = getChildList()

        // With no children, the height resolves from 0 and multiColumnEnable keeps its previous
        // value.
        if (childList.isEmpty()) {
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
            return
        }

        /*
         * 以 [targetColumnCount] 为标准分栏数计算宽度
         */
        val minWidth = width - paddingLeft - paddingRight
        // Example: width 400 with 20 px padding each side and two target columns gives 360 px of
        // content and 180 px per column.
        val minColumnWidth = minWidth / targetColumnCount

        val measureWidth = measureChildList(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
        multiColumnEnable = measureWidth.all { childWidth -> childWidth <= minColumnWidth }

        if (!multiColumnEnable) {
            measureWidth.forEachIndexed { index, childWidth ->
                if (childWidth > minWidth) {
                    // Example: a 720 px child in 360 px of content gets scale 0.5. Scaling affects
                    // only drawing, so the measured width and layout bounds stay 720.
                    val scale = 1f * minWidth / childWidth
                    // The pivot follows gravity, so scaled content stays anchored to the left
                    // edge, the right edge or the centre.
                    getChildList()[index].pivotX = when (mGravity) {
                        Gravity.LEFT -> 0f
                        Gravity.RIGHT -> childWidth.toFloat()
                        else -> childWidth / 2f
                    }
                    getChildList()[index].scaleX = scale
                    getChildList()[index].scaleY = scale
                }
            }
        }

        /*
         * 简单起见，对于 N 列进行非对齐计算
         *
         * ITEM_0  ITEM_1  ITEM_2
         * ITEM_3  ITEM_4  ITEM_5
         * ITEM_6  ITEM_7  ITEM_8
         *
         * 非特殊场景均能适用，如下例外
         *
         * 1. ITEM_0  ITEM_1  ITEM_2
         *    ITEM_3  ITEM_4
         *
         * 2. ITEM_0  ITEM_1
         *    ITEM_2  ITEM_3  ITEM_4  ITEM_5
         *
         * 3. ITEM_0  ITEM_1
         *    ITEM_2  ITEM_3
         *    ITEM_4  ITEM_5
         *
         */
        val columnCount = if (multiColumnEnable) targetColumnCount else 1
        val finalColumnWidth = (width - paddingLeft - paddingRight) / columnCount
        // chunked fills rows left to right, so the last row may be shorter.
        val rowList = getChildList().chunked(columnCount)
        val rowHeightList = rowList.map { rowChildList ->
            rowChildList.map { itemView -> itemView.measuredHeight }.maxOrNull() ?: 0
        }

        rowList.forEachIndexed { row, rowChildList ->
            val top = if (row > 0) {
                // Example: with row heights 50, 60 and 40 and spacing 8, row 2 starts 50 + 60 + 16
                // = 126 px below paddingTop.
                rowHeightList.subList(0, row).reduce { acc, height -> acc + height } + row * lineSpacingExtra
            } else 0
            rowChildList.forEachIndexed { column, itemView ->
                setChildPosition(
                    itemView,
                    paddingLeft + column * finalColumnWidth,
                    paddingTop + top,
                    paddingLeft + finalColumnWidth * (column + 1)
                )
            }
        }

        // The list is non-empty here, so reduce has at least one row. The total includes vertical
        // padding, since children are offset by paddingTop.
        val finalHeight = rowHeightList.reduce { acc, height -> acc + height } + lineSpacingExtra * (rowList.size - 1) +
            paddingTop + paddingBottom
        // Width always resolves from the spec size, never from the children.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(finalHeight, heightMeasureSpec))
    }

    /**
     * Only the exact LEFT, CENTER_HORIZONTAL or RIGHT values are accepted; combined flags such as
     * LEFT with TOP are ignored.
     */
    fun setGravity(gravity: Int) {
        if (gravity in listOf(Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT)) {
            mGravity = gravity
            requestLayout()
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Carries the position computed in onMeasure, which onLayout reads after casting.
     */
    class LayoutParams : ViewGroup.LayoutParams {
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)

        var left = 0
        var top = 0
    }
}
