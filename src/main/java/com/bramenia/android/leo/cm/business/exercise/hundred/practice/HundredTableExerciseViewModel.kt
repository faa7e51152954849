/*
 * Drives a practice grid of hundred-table questions. fetchData loads the questions and the two
 * header value lists, builds a square row-major list of HundredTableCell with row 0 and column 0
 * as headers, styles the cells and publishes them through cellsLiveData. Selection is held as
 * selectedRow and selectedColumn: selectCell, moveToNextCell and refreshCellColors keep it, the
 * highlight colours and questionLiveData in step. A one-hour countdown supplies elapsedMillis,
 * which is charged to each question's costTime between selections, and submitAnswer packs the
 * totals for the repository.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.practice

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.toColorInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.leo.cm.business.exercise.newStateView
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseExtraInfo
import com.bramenia.android.leo.cm.business.exercise.repo.HundredTablesExerciseRepo
import com.bramenia.android.leo.cm.utils.CountDownHelper
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import app.datetime.DateUtils
import viewmodel.BaseExerciseViewModel
import network.time.ExerciseInfoSource
import app.exercise.ExerciseResult

class HundredTableExerciseViewModel(exerciseRepo: HundredTablesExerciseRepo?) :
    BaseExerciseViewModel<HundredTablesQuestionVO>(exerciseRepo) {

    companion object {
        /**
         * Colour for the selected cell; highlightColor marks the path from it back to the row and
         * column headers.
         */
        val selectedColor = "#FFF3DC".toColorInt()
        val highlightColor = "#FFF9ED".toColorInt()
    }

    /**
     * Value of elapsedMillis when the current cell was selected; it is the baseline for charging
     * costTime to that cell's question.
     */
    var lastElapsedMillis = 0L
    var countdownTimer: CountDownHelper? = null
    private var elapsedMillis: Long = 0L
    /**
     * Set by pauseTimer and cleared by startTimer, so ticks that arrive after a pause do not move
     * the clock.
     */
    private var paused = false

    val cellsLiveData = MutableLiveData<List<HundredTableCell>>()

    /**
     * -1 means nothing is selected: indexOf(-1, -1) with gridSize 10 gives -11, so currentCell is
     * null.
     */
    var selectedRow: Int = -1
    var selectedColumn: Int = -1

    /**
     * Stays 10 until data arrives, then becomes the number of selected indexes plus one header row
     * and column.
     */
    var gridSize: Int = 10
        private set

    private val totalDurationMillis: Long = 60 * 60 * 1000
    /**
     * Kept across timer restarts, so a new CountDownHelper continues from where the last one
     * stopped.
     */
    private var remainingMillis = totalDurationMillis

    val timeTextLiveData = MutableLiveData("00:00")
    val loadingLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<VgoStateData>()

    val questionLiveData = MutableLiveData<HundredTablesQuestionVO>()

    val currentCell get() = cellsLiveData.value?.getOrNull(indexOf(selectedRow, selectedColumn))
    val currentQuestionVO get() = currentCell?.question
    val currentQuestion: HundredTablesQuestionVO? get() = currentQuestionVO

    private var sameOperatorOnly = true

    /**
     * Empty string when no question cell is selected.
     */
    val answer get() = currentQuestionVO?.answer.orEmpty()

    /**
     * Sets the dividers and the rounded-corner backgrounds of the grid cells.
     */
    private fun styleCells(cells: ArrayList<HundredTableCell>, x: Int, y: Int) {
        // x is the cells per row and y the row count; the caller always passes equal values.
        // Example: for an 11x11 grid the corners are indexes 0, 10, 110 and 120.
        val maxRow = x - 1
        val allSize = x * y
        for (i in 0 until allSize) {
            val index = i
            val cell = cells[index]
            // The last cell of each row has no end divider.
            if (index % x == x - 1) {
                cell.endDivider = false
            }
            // Cells in the last row have no bottom divider.
            if (index >= maxRow * y) {
                cell.bottomDivider = false
            }
            // Every cell first gets a plain white background; the four corner cells then replace
            // it with a rounded one.
            val drawable = GradientDrawable().apply {
                setColor("#ffffff".toColorInt())
            }
            cell.background = drawable

            //左上圆角
            if (index == 0) {
                val drawable = GradientDrawable().apply {
                    // GradientDrawable reads radii as x/y pairs in the order top-left, top-right,
                    // bottom-right, bottom-left, so each corner sets only its own pair.
                    cornerRadii = floatArrayOf(
                        16F.dpToPxFloat(),
                        16F.dpToPxFloat(),
                        0F,
                        0F,
                        0F,
                        0F,
                        0F,
                        0F
                    )
                    setColor("#ffffff".toColorInt())
                }
                cell.background = drawable
            }
            //右上圆角
            if (index == y - 1) {
                val drawable = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(
                        0F,
                        0F,
                        16F.dpToPxFloat(),
                        16F.dpToPxFloat(),
                        0F,
                        0F,
                        0F,
                        0F
                    )
                    setColor("#ffffff".toColorInt())
                }
                cell.background = drawable
            }
            //左下圆角
            if (index == maxRow * y) {
                val drawable = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(
                        0F,
                        0F,
                        0F,
                        0F,
                        0F,
                        0F,
                        16F.dpToPxFloat(),
                        16F.dpToPxFloat()
                    )
                    setColor("#ffffff".toColorInt())
                }
                cell.background = drawable
            }
            //右下圆角
            if (index == allSize - 1) {
                val drawable = GradientDrawable().apply {
                    cornerRadii = floatArrayOf(
                        0F,
                        0F,
                        0F,
                        0F,
                        16F.dpToPxFloat(),
                        16F.dpToPxFloat(),
                        0F,
                        0F
                    )
                    setColor("#ffffff".toColorInt())
                }
                cell.background = drawable
            }
        }
    }

    fun startTimer() {
        paused = false
        val timerMillis = 500L
        // Ticks every 500 ms; elapsed time is the full hour minus what remains, and it is shown
        // formatted.
        countdownTimer = CountDownHelper(remainingMillis, timerMillis, object : CountDownHelper.TickListener {
            override fun onTick2(remainMillis: Long) {
                if (!paused) {
                    remainingMillis = remainMillis
                    elapsedMillis = totalDurationMillis - remainingMillis
                    timeTextLiveData.value = DateUtils.formatDuration(elapsedMillis)
                }
            }

            override fun onFinish2() {
                hideLoading()
            }
        })
        countdownTimer!!.start2()
    }

    fun resumeTimer() {
        // A helper kept by pauseTimerIfRunning is resumed; after pauseTimer has cleared it, a new
        // one is started from remainingMillis.
        countdownTimer?.resume() ?: startTimer()
    }

    fun pauseTimerIfRunning() {
        countdownTimer?.cancel()
    }

    fun pauseTimer() {
        // Unlike pauseTimerIfRunning, this drops the helper, so the next resumeTimer builds a
        // fresh one.
        paused = true
        countdownTimer?.reset()
        countdownTimer = null
    }

    private fun hideLoading() {
        setLoading(false)
    }

    private fun setLoading(loading: Boolean) {
        loadingLiveData.value = loading
    }

    fun fetchData() {
        viewModelScope.rxLaunch<List<HundredTablesQuestionVO>> {
            request {
                stateLiveData.value = StateViewStatus.LOADING.newStateView()
                // The LOADING state is published before the fetch, so the view shows progress
                // while the request runs.
                exerciseRepo?.getQuestions()!!
            }
            onSuccess { list ->
                val exerciseRepository = exerciseRepo as HundredTablesExerciseRepo
                val indexList = exerciseRepository.getSelectedIndexes()
                val numberList = exerciseRepository.getSelectedValues()
                // One header row and column are added to the selected indexes; 10 indexes give an
                // 11x11 grid.
                gridSize = indexList!!.size + 1

                val data = ArrayList<HundredTableCell>()

                val x = gridSize
                val y = gridSize
                for (row in 0 until x) {
                    for (col in 0 until y) {
                        val cell = HundredTableCell().apply {
                            rowIndex = row
                            columnIndex = col
                        }

                        if (row > 0 && col > 0) {
                            // Question cells map onto the question list without the headers.
                            // Example: in an 11x11 grid, row 2 column 3 reads question (1*10)+2 =
                            // 12.
                            cell.question = list.getOrNull(indexOf(row - 1, col - 1, gridSize - 1))
                        }

                        if (row == 0 && col > 0) {
                            // Row 0 holds the selected indexes and column 0 holds the selected
                            // values; cell (0,0) gets neither.
                            cell.num = indexList.getOrNull(col - 1).toString()
                        }

                        if (row > 0 && col == 0) {
                            cell.num = numberList?.getOrNull(row - 1).toString()
                        }
                        data.add(cell)
                    }
                }

                styleCells(data, x, y)
                // The list must hold at least one question. When every question shares one
                // operator, the view shows it once in the corner cell.
                val operator = list[0].operator
                sameOperatorOnly = list.all { it.operator == operator }

                cellsLiveData.value = data
                stateLiveData.value = StateViewStatus.CONTENT.newStateView()
            }

            onFailure {
                it.printStackTrace()

                stateLiveData.value = StateViewStatus.ERROR.newStateView()
            }
        }
    }

    private fun getCurrentCellIndex(): Int {
        return indexOf(selectedRow, selectedColumn)
    }

    private fun HundredTableCell.getCellIndex(): Int {
        return indexOf(rowIndex, columnIndex)
    }

    private fun indexOf(row: Int, col: Int, sizeOneRow: Int = gridSize): Int {
        return row * sizeOneRow + col
    }

    private fun selectCell(row: Int, col: Int) {
        // Out-of-range coordinates are ignored, so callers need not check bounds.
        if (row !in 0..<gridSize || col !in 0..<gridSize) {
            return
        }

        // Reselecting the current cell changes nothing, so its timing baseline is not reset.
        if (indexOf(row, col) == getCurrentCellIndex()) {
            return
        }
        // The time from here on is charged to the newly selected question when moveToNextCell
        // runs.
        lastElapsedMillis = elapsedMillis
        selectedRow = row
        selectedColumn = col
        refreshCellColors()
    }

    private fun HundredTableCell.selectCell() {
        selectCell(rowIndex, columnIndex)
    }

    fun selectFirstCell() {
        // (1,1) is the first question cell, just past the header row and column.
        selectCell(1, 1)
    }

    fun selectCell(index: Int) {
        cellsLiveData.value?.getOrNull(index)?.selectCell()
    }

    fun onCellClicked(index: Int) {
        val question = cellsLiveData.value?.getOrNull(index)?.question
        // Header cells (no question) and answered questions cannot be selected by tapping.
        if (question == null || question.hasDone()) {
            return
        }
        selectCell(index)
    }

    fun refreshCellColors() {
        // Nothing is recoloured until a question cell is selected.
        val vo = currentQuestionVO ?: return
        cellsLiveData.value?.forEach { cell ->
            cell.operator = 0
            cell.topLeftOperator = 0

            // Operators are cleared on every cell first, so only the corner cell or only the
            // selected cell shows one.
            if (sameOperatorOnly && cell.rowIndex == 0 && cell.columnIndex == 0) {
                cell.operator = vo.operator
            }

            if (cell.columnIndex == selectedColumn && cell.rowIndex == selectedRow) {
                cell.setBackGroundColor(selectedColor)
                if (!sameOperatorOnly) {
                    cell.topLeftOperator = vo.operator
                }
            } else if (cell.columnIndex == selectedColumn && cell.rowIndex < selectedRow) {
                // Cells above the selection in its column, and left of it in its row, are
                // highlighted, including the headers. Example: selecting (3,4) highlights (0..2,4)
                // and (3,0..3).
                cell.setBackGroundColor(highlightColor)
            } else if (cell.columnIndex < selectedColumn && cell.rowIndex == selectedRow) {
                cell.setBackGroundColor(highlightColor)
            } else {
                cell.setBackGroundColor(Color.WHITE)
            }
        }
        questionLiveData.value = vo
    }

    fun isAllDone(): Boolean {
        val list = cellsLiveData.value ?: return false
        // Header cells carry no question and are skipped; the result is false before any data is
        // loaded.
        return list.mapNotNull { it.question }.all { it.hasDone() }
    }

    fun moveToNextCell() {
        if (isAllDone()) {
            // On the last answer the remaining time is charged to the current question, and
            // loading is set to true instead of moving on.
            val costTime = elapsedMillis - lastElapsedMillis
            currentQuestionVO?.costTime = (currentQuestionVO?.costTime ?: 0L) + costTime
            lastElapsedMillis = elapsedMillis
            setLoading(true)
            return
        }

        val selectCellIndex = getCurrentCellIndex()
        val list = cellsLiveData.value
        // Search is in row-major order: the first unfinished cell after the selection is
        // preferred, and otherwise the search wraps to the earliest one before it.
        val prevNotFinish = list?.firstOrNull {
            it.question?.hasDone() == false && it.getCellIndex() < selectCellIndex
        }

        val nextNotFinish = list?.firstOrNull {
            it.question?.hasDone() == false && it.getCellIndex() > selectCellIndex
        }

        // Time must be charged before the next selection, because selectCell changes both the
        // current question and lastElapsedMillis.
        val costTime = elapsedMillis - lastElapsedMillis
        currentQuestionVO?.costTime = (currentQuestionVO?.costTime ?: 0L) + costTime

        if (nextNotFinish != null) {
            nextNotFinish.selectCell()
        } else if (prevNotFinish != null) {
            prevNotFinish.selectCell()
        }
    }

    fun handleRecognizeResult(
        isRight: Boolean,
        recognizeResult: String,
        strokes: List<List<PointF>>
    ) {
        val cell = currentCell

        // The strokes are copied into a new list before they are stored.
        val list = arrayListOf<List<PointF>>().apply {
            strokes.forEach {
                add(it)
            }
        }

        if (isRight) {
            cell?.question?.strokes = list
            cell?.strokeData = list
        } else {
            incrementErrorCount()
            cell?.question?.wrongStrokes = list
            // A wrong answer is kept as its parsed integer, so "07" becomes "7"; text that does
            // not parse is stored as "?".
            cell?.question?.wrongAnswer = try {
                recognizeResult.toInt().toString()
            } catch (_: Exception) {
                "?"
            }
        }
    }

    fun incrementErrorCount() {
        // A missing count counts as 0, so the first error stores 1.
        var errorCnt = currentQuestionVO?.errorCnt ?: 0
        currentQuestionVO?.errorCnt = ++errorCnt
    }

    fun countAnswered(): Int {
        val list = cellsLiveData.value ?: return 0
        // Counts every cell that holds a question, whether or not it is done.
        return list.mapNotNull { it.question }.size
    }

    fun submitAnswer(): ExerciseResult? {
        val count = countAnswered()
        // The question-cell count is passed as both counts, together with the elapsed time and the
        // current time. The result is null when there is no repository.
        val extra = ExerciseExtraInfo(count, count, elapsedMillis, ExerciseInfoSource.currentTime())
        return exerciseRepo?.applyExtraInfo(extra)
    }
}
