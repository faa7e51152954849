package com.bramenia.android.leo.cm.business.exercise.practice

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.vallenix.android.leo.commonview.view.verticalformula.StrokeShape

/** The column exercise's marking of a grid cell, how its grid is read from a question's rows, and its draft board's undo and redo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ColumnMarkingTest {

    @Test
    fun anAnsweredCellReportsItsMarkAndIsRightOnlyForTheExpectedDigit() {
        val cell = VerticalGridData(VerticalGrid().apply { content = "7"; status = VerticalGridData.BLANK })
        cell.userAnswer = "7"
        assertTrue(cell.isRight())
        cell.userAnswer = "1"
        assertFalse(cell.isRight())
        // Until marked, the cell keeps its own status; once marked wrong it reports the mark.
        assertEquals(VerticalGridData.BLANK, cell.status)
        cell.state = VerticalGridData.WRONG
        assertEquals(VerticalGridData.WRONG, cell.status)
    }

    @Test
    fun aQuestionsRowsBecomeCellsAsTheBuilderReadsThem() {
        fun row(type: Int, vararg cells: Pair<String, String?>) = VerticalRow().also { r ->
            r.type = type
            r.grids = cells.map { (c, written) -> VerticalGrid().apply { content = c; userAnswer = written } }
        }
        // 1.2 + 5 = 1.7 (written 1.9), the operator right-aligned in the divider row.
        val question = VerticalExerciseMissionData().apply {
            lines = listOf(row(1, "1" to null, "2" to null), row(1, "#" to null, "5" to null),
                row(3, "" to null, "+" to null), row(2, "1" to "1", "7" to "9"))
            lines!![0].decimalSeparatorLocations = listOf(0)
        }
        val cells = VerticalPracticeBuilder().buildMatrix(question)
        assertTrue(question.isOpRight)
        assertEquals(listOf(false, true), cells[0].map { it.needShowDot })
        assertEquals(listOf("" to VerticalGridData.BODY, "5" to VerticalGridData.BODY), cells[1].map { it.text to it.state })
        assertEquals(listOf("", "+"), cells[1].map { it.operator })
        // The line above the answer runs under every column but the operator's.
        assertEquals(listOf(2, 0), cells[1].map { it.line })
        assertEquals(listOf(1, 0), cells[3].map { it.line })
        assertTrue(cells[2].isEmpty())
        assertEquals(listOf(VerticalGridData.RIGHT, VerticalGridData.WRONG), cells[3].map { it.state })
    }

    @Test
    fun theDraftBoardUndoesAndRedoesAStroke() {
        val board = DraftBoard(RuntimeEnvironment.getApplication())
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 60f)) {
            assertTrue(board.onTouchEvent(MotionEvent.obtain(t, t, action, x, 20f, 0)))
        }
        assertTrue(board.isBackEnabled())
        board.onBack()
        assertFalse(board.isBackEnabled())
        assertTrue(board.isForwardEnabled())
        board.onForward()
        assertTrue(board.isDeleteEnabled())
        board.nextExercise()
        assertFalse(board.isDeleteEnabled())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWrittenStrokeIsDrawnToItsLastPoint() {
        // One straight stroke, fitted to a 200×40 box, runs across the box and not just to its middle.
        val shape = StrokeShape(RectF(0f, 0f, 200f, 40f))
        shape.strokes = listOf(listOf(PointF(0f, 0f), PointF(100f, 0f)))
        val drawn = RectF()
        shape.draw(object : Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, paint: Paint) = path.computeBounds(drawn, true)
        })
        assertTrue("$drawn", drawn.right > 150f)
    }

    @Test
    fun progressShowsAsManyBarsAsTheNewTotal() {
        // 10 bars, then 3: the view is as wide as one given 3 bars from the start.
        val app = RuntimeEnvironment.getApplication()
        val shrunk = VerticalExerciseProgressView(app).apply { updateProgress(0, 10); updateProgress(0, 3); measure(0, 0) }
        val three = VerticalExerciseProgressView(app).apply { updateProgress(0, 3); measure(0, 0) }
        assertEquals(three.measuredWidth, shrunk.measuredWidth)
    }

    @Test
    fun aNewTotalAfterLayoutIsMeasuredAnew() {
        // Laid out with 10 bars, then given 3: the next measure, with the same specs, fits 3 bars.
        val app = RuntimeEnvironment.getApplication()
        val three = VerticalExerciseProgressView(app).apply { updateProgress(0, 3); measure(0, 0) }
        val view = VerticalExerciseProgressView(app).apply { updateProgress(0, 10); measure(0, 0) }
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.updateProgress(0, 3)
        view.measure(0, 0)
        assertEquals(three.measuredWidth, view.measuredWidth)
    }

    @Test
    fun measuredBeforeAnyProgressTheViewIsZeroWide() {
        val view = VerticalExerciseProgressView(RuntimeEnvironment.getApplication()).apply { measure(0, 0) }
        assertEquals(0, view.measuredWidth)
    }
}
