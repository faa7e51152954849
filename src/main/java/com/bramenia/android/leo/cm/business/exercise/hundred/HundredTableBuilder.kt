/*
 * Turns a hundred-table exercise into a flat, row-major list of HundredTableCell objects for a
 * grid whose first row and first column hold the operand numbers and whose other cells hold
 * questions. buildCells fills each cell's content, then decorateCells sets dividers and rounded
 * outer corners, then, when showSpeed is set, applySpeedColors tints question cells by answer time
 * through speedColor. The later passes find a cell's row and column from its list index alone, so
 * they depend on buildCells adding cells row by row with exactly columnCount per row.
 * buildFromResult wraps buildCells for an exercise result with the default flags.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableCell
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO

/**
 * 构建百数表的构造器
 */
object HundredTableBuilder {

    /**
     * 百数表的通用构造器
     */
    fun buildCells(
        questions: List<HundredTablesQuestionVO>?,
        horizontalNums: List<Int>?,
        verticalNums: List<Int>?,
        showSpeed: Boolean = true,
        showWrong: Boolean = false,
        rowCount: Int = (verticalNums?.size ?: 0) + 1,
        columnCount: Int = (horizontalNums?.size ?: 0) + 1
    ): ArrayList<HundredTableCell> {
        // Row 0 and column 0 are headers, so 10 horizontal and 10 vertical numbers give the
        // default 11 by 11 grid: 121 cells, 100 of them questions.
        val cells = arrayListOf<HundredTableCell>()
        // With null questions no cells are built, and the later passes do nothing because they
        // stop at cells.size.
        if (questions != null) {
            //第一个单元格图标对于纵向加法是+，
            val operator = questions.getOrNull(0)?.operator
            // The table is mixed when questions carry different operators; then each question cell
            // shows its own operator instead of one in the corner. An empty list counts as not
            // mixed, and the corner gets operator 0.
            val mixed = !questions.all { q1 -> q1.operator == operator }

            /*
            下面是逻辑，百数表是一个表格，需要构建每个单元格
             */
            for (rowIndex in 0 until rowCount) {
                for (columnIndex in 0 until columnCount) {
                    val cell = HundredTableCell()
                    cell.rowIndex = rowIndex
                    cell.columnIndex = columnIndex
                    //需要填充百数表的加减乘除符号
                    if (!mixed && rowIndex == 0 && columnIndex == 0) {
                        cell.operator = questions.getOrNull(0)?.operator ?: 0
                    }

                    //除第一行第一列外的单元格对应题目
                    if (rowIndex > 0 && columnIndex > 0) {
                        // Question cells map row-major onto questions, with columnCount - 1
                        // questions per row. With columnCount 11, row 2 column 3 takes toIndex(1,
                        // 2, 10) = 12. An index past the end gives a null question.
                        cell.question =
                            questions.getOrNull(toIndex(rowIndex - 1, columnIndex - 1, columnCount - 1))
                        // Strokes take priority: the answer text is only filled in below when no
                        // stroke data is left.
                        cell.strokeData = cell.question?.strokes
                        //错题路径图
                        if (showWrong && (cell.question?.errorCnt ?: 0) > 0) {
                            // In wrong-answer mode, a question with errors has its normal strokes
                            // replaced by its wrong strokes, drawn in red; if those are null the
                            // answer is shown instead.
                            cell.strokeColor = Color.RED
                            cell.strokeData = cell.question?.wrongStrokes
                        }

                        //无笔迹时显示答案
                        if (cell.strokeData == null) {
                            cell.num = cell.question?.answer
                        }
                        if (mixed) {
                            cell.topLeftOperator = cell.question?.operator ?: 0
                        }
                    }

                    //填充第一行的数字
                    if (rowIndex == 0 && columnIndex > 0) {
                        // Header row label: column c takes horizontalNums[c - 1].
                        cell.num = (horizontalNums?.getOrNull(columnIndex - 1)).toString()
                    }

                    //填充第一列的数字
                    if (rowIndex > 0 && columnIndex == 0) {
                        // Header column label: row r takes verticalNums[r - 1].
                        cell.num = (verticalNums?.getOrNull(rowIndex - 1)).toString()
                    }
                    // Cells are added row by row, so a cell's list index is rowIndex *
                    // columnCount + columnIndex. decorateCells relies on this order.
                    cells.add(cell)
                }
            }

        }

        //百数表外圈样式，美化，加圆角和分隔线
        decorateCells(cells, rowCount, columnCount)

        //是否显示速度颜色，速度颜色是将最短时间和最长时间测出一个中间值
        if (showSpeed) {
            applySpeedColors(cells, rowCount, columnCount)
        }
        return cells
    }

    /**
     * Walks cells by list index, deriving position from columnCount: the last column loses its end
     * divider, the last row loses its bottom divider, each cell gets a white background, and the
     * four corner cells get a 16dp rounded outer corner. With 11 columns and 121 cells, indices 0,
     * 10, 110 and 120 are the corners. When two corner indices coincide, the later check's
     * background replaces the earlier one.
     */
    fun decorateCells(
        cells: ArrayList<HundredTableCell>,
        rowCount: Int,
        columnCount: Int,
    ) {
        val totalSize = rowCount * columnCount
        // Capping at cells.size keeps an empty or short list from going out of bounds.
        for (index in 0..<minOf(totalSize, cells.size)) {
            val cell = cells[index]
            if (index % columnCount == columnCount - 1) {
                cell.endDivider = false
            }
            //除最后一行之外的底部均有下划线
            if (index >= totalSize - columnCount) {
                cell.bottomDivider = false
            }

            //设置背景
            cell.background = GradientDrawable().apply {
                // Plain white background for every cell; only the corner checks below replace it.
                setColor(Color.parseColor("#ffffff"))
            }

            if (index == 0) {
                val radius = 16f.dpToPxFloat

                cell.background = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(
                        radius, radius,  // 左上角
                        0f, 0f,        // 右上角
                        0f, 0f,        // 右下角
                        0f, 0f         // 左下角
                    )
                    setColor(Color.parseColor("#ffffff"))
                }
            }

            if (index == columnCount - 1) {
                val radius = 16f.dpToPxFloat

                cell.background = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(
                        0f, 0f,  // 左上角
                        radius, radius,        // 右上角
                        0f, 0f,        // 右下角
                        0f, 0f         // 左下角
                    )
                    setColor(Color.parseColor("#ffffff"))
                }
            }

            if (index == totalSize - columnCount) {
                val radius = 16f.dpToPxFloat

                cell.background = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(
                        0f, 0f,  // 左上角
                        0f, 0f,        // 右上角
                        0f, 0f,        // 右下角
                        radius, radius         // 左下角
                    )

                    setColor(Color.parseColor("#ffffff"))
                }
            }
            if (index == totalSize - 1) {
                val radius = 16f.dpToPxFloat

                cell.background = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(
                        0f, 0f,  // 左上角
                        0f, 0f,        // 右上角
                        radius, radius,        // 右下角
                        0f, 0f         // 左下角
                    )

                    setColor(Color.parseColor("#ffffff"))
                }
            }
        }
    }

    /**
     * 计算百数表格颜色
     */
    fun applySpeedColors(
        cells: ArrayList<HundredTableCell>,
        horizontalSize: Int,
        verticalSize: Int,
    ) {
        // Slowest and fastest times among answered questions; a costTime of 0 counts as unanswered
        // and is left out, and both fall back to 0 when none is answered.
        val slowTime = cells.filter { (it.question?.costTime ?: 0L) != 0L }
            .maxOfOrNull { it.question?.costTime ?: 0L }
            ?: 0L
        val fastTime = cells.filter { (it.question?.costTime ?: 0L) != 0L }
            .minOfOrNull { it.question?.costTime ?: 0L }
            ?: 0L

        val totalSize = horizontalSize * verticalSize
        for (index in 0..<minOf(totalSize, cells.size)) {
            // buildCells passes the column count as the third argument, so index < verticalSize is
            // the header row and index % verticalSize == 0 the header column; those cells stay
            // white.
            if (index == 0 || index % verticalSize == 0 || index < verticalSize) {
                cells[index].setBackGroundColor(Color.parseColor("#ffffff"))
                continue
            }
            cells[index].setBackGroundColor(speedColor(cells[index].question?.costTime ?: 0L, slowTime, fastTime))
        }
    }

    /**
     * 计算颜色
     */
    fun speedColor(costTime: Long, slowTime: Long, fastTime: Long): Int {
        if (costTime == 0L) {
            //未做这道题目的颜色
            return Color.parseColor("#FFFFFF")
        }
        val leftGreen = Color.parseColor("#60CC81")
        val middleChai = Color.parseColor("#FFC021")
        val rightRed = Color.parseColor("#FF6539")

        // Colours run from green at the fastest time, through yellow at the midpoint, to red at
        // the slowest time. For example, with fast 2 and slow 10 the midpoint is 6, and a cost of
        // 4 gives a ratio of 0.5 between green and yellow. When every time is the same, all are
        // the fastest: green.
        val midTime: Float = (slowTime + fastTime) * 1.0f / 2
        if (costTime <= midTime) {
            // The guard avoids dividing by zero when midTime equals fastTime, which happens when
            // all answered times are equal.
            val ratio: Float = if (midTime > fastTime) (costTime - fastTime) * 1.0f / (midTime - fastTime) else 0f
            return ColorUtils.blendARGB(leftGreen, middleChai, ratio)
        } else {
            // Continuing the example above, a cost of 8 gives (8 - 6) / (10 - 6) = 0.5 between
            // yellow and red; a cost of 10 is pure red.
            val ratio: Float = (costTime - midTime) * 1.0f / (slowTime - midTime)
            return ColorUtils.blendARGB(middleChai, rightRed, ratio)
        }
    }

    /**
     * Row-major offset; buildCells calls it with sizeOneRow = columnCount - 1 because question
     * rows exclude the header column.
     */
    fun toIndex(row: Int, column: Int, sizeOneRow: Int): Int {
        return row * sizeOneRow + column
    }


    /**
     * Uses the defaults: speed colours on, wrong strokes off, and a grid one larger than each
     * number list in each direction. A null result gives an empty list.
     */
    fun buildFromResult(result: HundredTableExerciseVO?): ArrayList<HundredTableCell> {
        return buildCells(
            questions = result?.questions,
            horizontalNums = result?.horizontalNums,
            verticalNums = result?.verticalNums,
        )
    }
}
