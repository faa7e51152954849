package com.bramenia.android.leo.cm.business.exercise.practice

import android.app.Application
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

/** The column exercise's marking of a grid cell, and its draft board's undo and redo. */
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
}
