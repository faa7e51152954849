/*
 * Turns a vertical-arithmetic exercise's rows into cell data and lays the cells out in a weighted
 * GridLayout. buildQuestion fills the mission's matrix once through buildMatrix, then rewrites
 * each row's grids from that matrix through buildRow. buildMatrix also sets the isOpRight flag,
 * which GridAdapter reads when sizing the operator column, so a question must be built before it
 * is laid out. createLayout attaches a GridAdapter, which creates one VerticalFormNumView per
 * cell, sizes it from its own row and the row above, and binds its VerticalGridData.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.widget.GridLayout
import android.widget.RelativeLayout
import com.vallenix.android.leo.utils.ext.dpToPx
import app.res.ViewIds
import util.ClipNumberFormat
import util.StringUtils

class VerticalPracticeBuilder : QuestionLayoutBuilder {

    /**
     * Pixel amount by which a cell is pulled up toward the row above in adjustLayoutParams.
     */
    val lineOffset = ClipNumberFormat.dp2px(2)
    /**
     * Extra top margin for the last row of a three-line formula.
     */
    val tripleLineMargin = ClipNumberFormat.dp2px(12)

    fun isOpRight(data: VerticalQuestionVO?): Boolean {
        // False for null or any other VO type, and false until buildMatrix has set the flag.
        return (data as? VerticalExerciseMissionData)?.isOpRight == true
    }
 
    override fun createLayout(context: Context): VerticalGridLayout<VerticalFormNumView, VerticalGridData> {
        val layout = VerticalGridLayout<VerticalFormNumView, VerticalGridData>(context)
        layout.clipChildren = false
        layout.adapter = createAdapter(context)
        return layout
    }

    override fun buildQuestion(verticalData: VerticalExerciseMissionData): VerticalQuestionVO {
        // An existing matrix is kept, so cell states from an earlier build are not recomputed.
        if (verticalData.matrix == null) {
            verticalData.matrix = buildMatrix(verticalData)
        }
        // A null matrix leaves lines as they are, while an empty matrix (no lines) turns lines
        // into an empty list.
        verticalData.lines = verticalData.matrix?.indices?.map { i ->
            buildRow(verticalData, i)
        } ?: verticalData.lines
        return verticalData
    }

    fun buildMatrix(verticalData: VerticalExerciseMissionData): List<List<VerticalGridData>> {
        val lines = verticalData.lines ?: return emptyList()
        // Yields one cell list per input row, in order, so matrix indices match line indices.
        return lines.mapIndexed { rowIndex, vertical ->
            val prevLine = verticalData.lines?.getOrNull(rowIndex - 1)
            val nextLine = verticalData.lines?.getOrNull(rowIndex + 1)
            // A type 3 row whose grids are non-empty or null marks the operator as right-aligned,
            // and nothing here clears the flag again.
            if (vertical.type == 3 && vertical.grids?.isEmpty() != true) {
                verticalData.isOpRight = true
            }

            //类型为3或4的行不生成格子
            val grids = if (vertical.type == 3 || vertical.type == 4) {
                emptyList<VerticalGridData>()
            } else {
                vertical.grids?.mapIndexedNotNull { gridIndex, data ->
                    val lineFixed = if (prevLine?.type == 3) {
                        if (prevLine.grids?.isEmpty() != true) {
                            if (prevLine.grids?.isEmpty() == true || gridIndex == vertical.grids?.lastIndex) 0 else 1
                        } else {
                            1
                        }
                    } else {
                        0
                    }
                    // Same rule as lineFixed, applied to a type 3 row below.
                    val nextLineFixed = if (nextLine?.type == 3) {
                        if (nextLine.grids?.isEmpty() != true) {
                            if (nextLine.grids?.isEmpty() == true || gridIndex == vertical.grids?.lastIndex) 0 else 1
                        } else {
                            1
                        }
                    } else {
                        0
                    }

                    // Only the last column of a row followed by a non-empty type 3 row carries an
                    // operator: the content of that row's last grid.
                    val operator = if (nextLine?.type == 3 && nextLine.grids?.isNotEmpty() == true && vertical.grids?.lastIndex == gridIndex) {
                        nextLine.grids?.lastOrNull()?.content ?: ""
                    } else {
                        ""
                    }
                    // Example: the row above is type 3 with cells, the row below is type 3 with
                    // none, and the column is not the last, which gives 1 + 2 = 3.
                    var lineFix = lineFixed + (if (nextLineFixed != 0) 2 else 0)
                    // Columns before divisorLength never get a line.
                    if (gridIndex < verticalData.divisorLength) {
                        lineFix = 0
                    }
                    val gridData = VerticalGridData(data).also { gridData ->
                        gridData.needShowDot = hasDotAt(vertical, gridIndex)
                        // A '#' cell is blank and in state 5, whatever the row type.
                        if ("#" == data.content) {
                            gridData.text = ""
                            gridData.state = 5
                        } else {
                            if (vertical.type == 1) {
                                gridData.text = data.content
                                gridData.state = 5
                                // The last divisor column was zeroed above, so its line ends at
                                // exactly 4. With divisorLength 0, no column matches.
                                if (gridIndex == verticalData.divisorLength - 1) {
                                    lineFix += 4
                                }
                            }
                            // Type 2 rows hold user input: state 0 when empty, 1 when it equals
                            // the expected content, -1 otherwise.
                            if (vertical.type == 2) {
                                gridData.text = data.userAnswer
                                gridData.updateAnswer(data.content)
                                gridData.state = if (StringUtils.isEmpty(gridData.text)) {
                                    0
                                } else if (gridData.text == gridData.answer()) {
                                    1
                                } else {
                                    -1
                                }
                            }
                        }
                    }
                    gridData.line = lineFix
                    gridData.operator = operator
                    gridData
                }
            } ?: emptyList<VerticalGridData>()
            grids
        }
    }

    fun buildRow(verticalData: VerticalExerciseMissionData, rowIndex: Int): VerticalRow {
        // Reuses the row at this index, or a fresh VerticalRow if lines is null or too short.
        val line = verticalData.lines?.getOrNull(rowIndex) ?: VerticalRow()
        line.grids = verticalData.matrix?.getOrNull(rowIndex)?.let {
            it.map { grid -> grid as VerticalGrid }
        }
        return line
    }

    fun createAdapter(context: Context): VerticalGridLayout.Adapter<VerticalFormNumView, VerticalGridData> {
        return GridAdapter(context, this)
    }

    fun hasDotAt(line: VerticalRow, index: Int): Boolean {
        return line.decimalSeparatorLocations?.firstOrNull { it == index - 1 } != null
    }

    private class GridAdapter(
        private val context: Context,
        private val builder: VerticalPracticeBuilder
    ) : VerticalGridLayout.Adapter<VerticalFormNumView, VerticalGridData>() {

        override fun createView(): VerticalFormNumView {
            return VerticalFormNumView(context)
        }

        override fun adjustLayoutParams(
            view: VerticalFormNumView,
            layoutParams: GridLayout.LayoutParams,
            datas: VerticalQuestionVO,
            row: Int,
            column: Int
        ) {
            layoutParams.leftMargin = 0
            layoutParams.topMargin = 0
            // Checks the cell in the same column of the previous row. Row 0 has none, so its top
            // margin stays 0.
            if (datas.lines?.getOrNull(row - 1)?.grids?.getOrNull(column) is VerticalGridData) {
                val gridData = datas.lines?.getOrNull(row - 1)?.grids?.getOrNull(column) as VerticalGridData
                // The cell stays flush when the cell above is in a type 1 row and has a line in
                // direction 2. Otherwise it overlaps upward by lineOffset.
                if (gridData.hasLineInDirection(2) && datas.lines?.getOrNull(row - 1)?.type == 1) {
                    layoutParams.topMargin = 0
                } else {
                    layoutParams.topMargin += -builder.lineOffset
                }
            }
            val gridView = view
            // Zero width and height leave the size to the row and column weights.
            layoutParams.width = 0
            layoutParams.height = 0
            val containerParams = gridView.findViewById<RelativeLayout>(ViewIds.container_num).layoutParams as RelativeLayout.LayoutParams
            //非运算符行共三行时，最后一行加大行权重并留出上边距

            // 运算符为右对齐时
            val isOpRight = builder.isOpRight(datas)
            var margin = 1f
            // True when exactly three rows are not type 3.
            val size = datas.lines?.filter { it.type != 3 }?.size == 3
            gridView.tripleLineFormula = false
            if (size) {
                val isLine = row == datas.lines?.lastIndex
                // The last row of such a formula gets the extra margin and a row weight of 2.3
                // instead of 1, unless the question's own type is 3.
                if (isLine && datas.type != 3) {
                    containerParams.topMargin = builder.tripleLineMargin
                    margin = 2.3f
                    //是否是三行竖式
                    gridView.tripleLineFormula = true
                } else {
                    containerParams.topMargin = 0
                }
            } else {
                containerParams.topMargin = 0
            }

            // With a right-aligned operator, the column index equal to the first row's last index
            // becomes a fixed 56dp column with zero weight, in every row.
            if (column == datas.lines?.get(0)?.grids?.lastIndex
                && isOpRight
            ) {
                layoutParams.width = 56.dpToPx()
                layoutParams.columnSpec = GridLayout.spec(column, 0f)
            }
            layoutParams.rowSpec = GridLayout.spec(row, margin.toFloat())
        }

        override fun bindView(view: VerticalFormNumView, data: VerticalGridData, parentData: VerticalQuestionVO, row: Int, column: Int) {
            // Only the cell data is assigned; row, column and parent data are unused here.
            view.gridData = data
        }
    }
}
