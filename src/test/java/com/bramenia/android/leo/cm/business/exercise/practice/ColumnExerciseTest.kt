/*
 * Runs the column (vertical formula) exercise against the stub server. For each of ten questions,
 * it collects the grid's blank cells and writes a digit at each cell's place in the window, then
 * presses Done. The first question gets deliberately wrong digits, so Done is pressed again to
 * move on. The server's stored result and the result screen are then checked for nine right
 * answers.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.view.View
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.firstView
import testsupport.screenTexts
import testsupport.startPractice
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer
import testsupport.write

/**
 * The column exercise from /practiceVerticalList: each answer cell of the grid the server
 * generated is written in by hand where it stands (the first question wrongly), Done marks each
 * question, and the server's marking of the handed-in exercise shows on the result screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ColumnExerciseTest {

    @Test
    fun handedInColumnExerciseShowsTheServersMarks() {
        withStubServer("line-token-6") { server ->
            val exercise = startPractice("native://checkmath/practiceVerticalList", VerticalFormulaExerciseActivity::class.java).second
            val grid = firstView<VerticalGridLayout<*, *>>(exercise.window.decorView)!!
            val done = exercise.findViewById<View>(R.id.text_finish)
            // The blank cells are read again on every call, since writing into a cell changes its
            // state.
            fun blanks() = (0 until grid.childCount).map { grid.getChildAt(it) as VerticalFormNumView }
                .filter { it.gridData?.state == VerticalGridData.BLANK }
            repeat(10) { question ->
                waitWhileTimePasses { blanks().isNotEmpty() }
                for (cell in blanks()) {
                    // A wrong digit unlike the right one (the recognizer reads a near one as the expected answer).
                    val digit = cell.gridData!!.answer().let { if (question > 0) it else if (it in "147") "0" else "1" }
                    // getLocationInWindow gives window coordinates, which places the handwriting
                    // over the cell itself.
                    val at = IntArray(2).also { cell.getLocationInWindow(it) }
                    write(exercise.window.decorView, "$digit", at[0] + cell.width / 2f - 30, at[1] + cell.height / 2f - 50)
                    waitWhileTimePasses { cell.gridData?.script != null } // the board keeps the strokes and clears
                }
                tap(done)
                if (question == 0) tap(done) // Next, after the wrong answer is shown
            }
            // The hand-in after the tenth Done starts the result screen.
            waitWhileTimePasses { shadowOf(exercise).peekNextStartedActivity() != null }
            val result = startedScreen(exercise, ExerciseResultActivity::class.java)
            waitWhileTimePasses { "Complete" in screenTexts(result.window.decorView) }
            val marked = server.exercise.results.values.single().single()
            assertEquals(9, marked.get("correctCnt").asInt)
            // The first question, written wrongly, must carry status -1 in the server's copy.
            assertEquals(-1, marked.getAsJsonArray("questions")[0].asJsonObject.get("status").asInt)
            // The result as the server marked it: 9 right, the wrong one added to the wrong book.
            assertTrue(screenTexts(result.window.decorView).containsAll(listOf("Addition within 10", "9", "+1")))
        }
    }
}
