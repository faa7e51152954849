/*
 * Turns a vertical exercise into a grid of cell data and lays it out. buildQuestion builds a
 * matrix of VerticalGridData from the lines once, caches it on the data, then rewrites every
 * line's grids from it. FormGridAdapter later reads those rewritten lines to set each cell's
 * margins, weights and width, and hands each cell its data. Border offset, row gap and operator
 * placement come from the builder the adapter holds.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.widget.GridLayout
import android.widget.RelativeLayout
import com.vallenix.android.leo.utils.ext.dpToPx
import app.res.ViewIds
import util.ClipNumberFormat
import util.StringUtils

class VerticalFormLayoutBuilder : QuestionLayoutBuilder {
    /**
     * How far a cell is pulled left or up onto its neighbor when that neighbor has no border on
     * the shared side.
     */
    private val borderOffset = ClipNumberFormat.dp(2)
    private val rowGap = ClipNumberFormat.dp(12)

    override fun createLayout(context: Context): VerticalGridLayout<VerticalFormNumView, VerticalGridData> {
        return VerticalGridLayout<VerticalFormNumView, VerticalGridData>(context).apply {
            this.clipChildren = false
            this.adapter = createAdapter(context)
        }
    }

    override fun buildQuestion(verticalData: VerticalExerciseMissionData): VerticalQuestionVO {

        // The matrix is built only once; later calls reuse it instead of re-reading grids that
        // buildRow has already replaced.
        if (verticalData.matrix == null) {
            verticalData.matrix = buildMatrix(verticalData)
        }

        // Each line gets grids copied from its matrix row; skipped lines end up with empty grids.
        verticalData.lines = verticalData.matrix?.indices?.map { buildRow(verticalData, it) }
            ?: verticalData.lines

        // Returns the same object, mutated in place.
        return verticalData
    }

    protected fun buildMatrix(verticalData: VerticalExerciseMissionData): List<List<VerticalGridData>> {
        // No lines gives an empty matrix; otherwise one row per line, so row indices match line
        // indices.
        val lines = verticalData.lines ?: return emptyList()
        return lines.mapIndexed { lineIndex, line ->
            val nextLine = lines.getOrNull(lineIndex + 1)

            // 这些类型不应该添加到 grids 里面
            val shouldSkip = line.type == 4 || line.type == 3
            // Type 3 and 4 lines become empty rows rather than being dropped, keeping indices
            // aligned.
            if (shouldSkip) {
                emptyList()
            } else {
                line.grids?.mapIndexed { gridIndex, grid ->
                    val operator = if (nextLine != null && nextLine.type == 4) {
                        nextLine.grids?.getOrNull(gridIndex)?.content ?: ""
                    } else {
                        ""
                    }

                    VerticalGridData(grid).apply {
                        needShowDot = line.hasDecimalSeparatorAt(gridIndex)
                        if (grid.content == "#") {
                            // 占位，不显示内容
                            text = ""
                            // A "#" content wins over the grid type, so even an input cell gets
                            // blank text and state 5.
                            state = 5
                        } else {
                            when (grid.type) {
                                2 -> {
                                    text = grid.content
                                    state = 5
                                }
                                // Input cell: state 0 with no user answer, 1 when text equals
                                // answer(), -1 otherwise; updateAnswer(grid.content) runs before
                                // that comparison.
                                3 -> {
                                    text = grid.userAnswer
                                    updateAnswer(grid.content)
                                    state =
                                        if (StringUtils.isEmpty(text)) 0 else if (text == answer()) 1 else -1
                                }
                                // Type 4 cells show their content and keep the default state;
                                // other types set no text.
                                4 -> text = grid.content
                            }
                        }
                        this.operator = operator
                    }
                } ?: emptyList()
            }
        }
    }

    protected fun buildRow(verticalData: VerticalExerciseMissionData, lineIndex: Int): VerticalRow {
        // An index past the lines yields a fresh VerticalRow, and a missing matrix row sets grids
        // to null.
        val line = verticalData.lines?.getOrNull(lineIndex) ?: VerticalRow()
        val matrixRow = verticalData.matrix?.getOrNull(lineIndex)
        line.grids = matrixRow?.toList()
        return line
    }

    protected fun createAdapter(context: Context): VerticalGridLayout.Adapter<VerticalFormNumView, VerticalGridData> =
        FormGridAdapter(context, this)

    protected fun getBorderOffset() = borderOffset
    protected fun getRowGap() = rowGap

    private fun isOpRight(data: VerticalQuestionVO): Boolean {
        // False unless the data is a VerticalExerciseMissionData whose isOpRight is true.
        return (data as? VerticalExerciseMissionData)?.isOpRight ?: false
    }

    class FormGridAdapter(
        private val context: Context,
        private val builder: VerticalFormLayoutBuilder,
    ) : VerticalGridLayout.Adapter<VerticalFormNumView, VerticalGridData>() {
        override fun createView(): VerticalFormNumView {
            return VerticalFormNumView(context)
        }

        override fun adjustLayoutParams(
            view: VerticalFormNumView,
            layoutParams: GridLayout.LayoutParams,
            datas: VerticalQuestionVO,
            gridYIx: Int,
            gridXIx: Int
        ) {
            // 边框处理
            val left = datas.lines?.getOrNull(gridYIx)?.grids?.getOrNull(gridXIx - 1)

            if (left is VerticalGridData && left.hasBorderLineInDirection(1)) {
                layoutParams.leftMargin = 0
            } else {
                layoutParams.leftMargin = -builder.getBorderOffset()
            }

            layoutParams.topMargin = 0
            // The first row has no upper row, so its top margin stays 0.
            val currentLine = datas.lines?.getOrNull(gridYIx - 1)
            val top = currentLine?.grids?.getOrNull(gridXIx)
            if (top is VerticalGridData) {
                if ((top.hasLineInDirection(2)
                        && currentLine?.type == 1) || top.hasBorderLineInDirection(
                        2
                    )
                ) {
                    layoutParams.topMargin = 0
                } else {
                    layoutParams.topMargin = -builder.getBorderOffset()
                }
            }

            // Zero sizes let row and column weights share out the space; the last column may
            // override width below.
            layoutParams.width = 0
            layoutParams.height = 0

            val params =
                view.findViewById<RelativeLayout>(ViewIds.container_num).layoutParams as RelativeLayout.LayoutParams
            // Only lines of types other than 3 and 4 count; exactly three makes a three-line
            // formula.
            val isThreeLine = datas.lines?.count {
                it.type != 3 &&
                        it.type != 4
            } == 3

            // 三行算式的最后一行占用更大的权重
            val weight = if (isThreeLine && gridYIx == datas.lines?.lastIndex && datas.type != 3) {
                params.topMargin = builder.getRowGap()
                view.tripleLineFormula = true
                2.3f
            } else {
                params.topMargin = 0
                view.tripleLineFormula = false
                1f
            }
            // The last column is measured against the first line's grids.
            val isLastColumn = gridXIx == datas.lines?.get(0)?.grids?.lastIndex
            // With the operator on the right, that column gets a fixed 56dp width and weight 0,
            // taking no share of spare width.
            if (isLastColumn && builder.isOpRight(datas)) {
                layoutParams.width = 56.dpToPx()
                layoutParams.columnSpec = GridLayout.spec(gridXIx, 0f)
            }
            layoutParams.rowSpec = GridLayout.spec(gridYIx, weight)
        }

        override fun bindView(
            view: VerticalFormNumView,
            data: VerticalGridData,
            parentData: VerticalQuestionVO,
            gridYIx: Int,
            gridXIx: Int
        ) {
            view.gridData = data
        }
    }

    /**
     * A separator recorded at index i marks cell i + 1, so locations [1] put the dot on cell 2;
     * null locations give false.
     */
    private fun VerticalRow.hasDecimalSeparatorAt(index: Int): Boolean {
        // 判断前一个位置是否有小数点
        return decimalSeparatorLocations?.any { it.toInt() == (index - 1) } == true
    }

}
