package com.bramenia.android.leo.cm.business.exercise.hundred

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The speed colour of a hundred-table cell (result and history grids): white when never answered,
 * then from green at the fastest time through amber at the midpoint to red at the slowest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HundredSpeedColorTest {

    @Test
    fun cellsAreColouredFromFastestToSlowest() {
        assertEquals(Color.parseColor("#FFFFFF"), HundredTableBuilder.speedColor(0, 10_000, 2_000))
        assertEquals(Color.parseColor("#60CC81"), HundredTableBuilder.speedColor(2_000, 10_000, 2_000))
        assertEquals(Color.parseColor("#FFC021"), HundredTableBuilder.speedColor(6_000, 10_000, 2_000))
        assertEquals(Color.parseColor("#FF6539"), HundredTableBuilder.speedColor(10_000, 10_000, 2_000))
    }

    @Test
    fun everyQuestionCellOfAThreeByFourTableIsColoured() {
        // 2 horizontal and 3 vertical numbers: 4 rows of 3 cells, the horizontal numbers across the first row, 6 questions all answered in 1s (green).
        val questions = List(6) { HundredTablesQuestionVO("1", 1_000, horizontalNum = 1, verticalNum = 1, operator = 1) }
        val cells = HundredTableBuilder.buildCells(questions, listOf(1, 2), listOf(1, 2, 3))
        assertEquals(listOf("1", "2"), cells.filter { it.rowIndex == 0 && it.columnIndex > 0 }.map { it.num })
        cells.forEach { cell ->
            val colour = if (cell.question != null) "#60CC81" else "#FFFFFF"
            assertEquals("${cell.rowIndex},${cell.columnIndex}", Color.parseColor(colour), (cell.background as GradientDrawable).color!!.defaultColor)
        }
    }
}
