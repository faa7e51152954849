/*
 * Runs a full 5×5 addition hundred-table drill against the stub server and checks both the layout
 * and the marking. openAdditionDrill reaches the drill screen. The test then reads the drill's
 * view model for the current question, cell and answer, writes that answer on the script board,
 * and waits for the view model to move on. After the 25th cell, the drill starts the result
 * screen, and the exercise stored by the server is checked for 25 correct answers.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.hundred.home.HundredTableHomeActivity
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseViewModel
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import testsupport.assertDrawnWhole
import testsupport.onScreen
import testsupport.clickText
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.startAfterGuide
import testsupport.startedScreen
import testsupport.waitWhileTimePasses
import testsupport.withStubServer
import testsupport.write

/**
 * The hundred-table drill from /practiceMatrixList: the 5×5 addition point starts the drill,
 * past its guide and ready-go each cell the server generated is answered in handwriting, read back
 * right, and the server marks the submitted grid all right, whose result the result screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HundredTableTest {

    @Test
    fun writtenGridIsMarked() {
        withStubServer("line-token-7") { server ->
            val drill = openAdditionDrill()
            // ViewModelProvider scoped to the activity returns the same view model instance the
            // activity itself uses, so its current question and answer are the ones on screen.
            val viewModel = ViewModelProvider(drill)[HundredTableExerciseViewModel::class.java]
            val grid = drill.findViewById<RecyclerView>(R.id.recycler_view)
            // The grid and, below it, the writing board are each drawn whole in the window.
            val board = drill.findViewById<View>(R.id.scriptBoard)
            assertDrawnWhole(grid)
            assertDrawnWhole(board)
            // The message prints both on-screen rectangles if the grid's bottom runs below the
            // board's top.
            assertTrue("${onScreen(grid)} ${onScreen(board)}", onScreen(grid).bottom <= onScreen(board).top)
            // Each cell takes a child a second, counted by the drill's clock (a cell answered in no time counts as not done).
            repeat(25) { n ->
                val cell = viewModel.currentQuestion
                // The written cell's index is taken before writing, because currentCell moves to
                // the next cell once the answer is accepted.
                val chosen = viewModel.cellsLiveData.value!!.indexOf(viewModel.currentCell)
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                write(drill.findViewById(R.id.scriptBoard), viewModel.answer)
                // Identity (!==) detects the move to a new question; after the last cell there is
                // no new question, so a started result activity also ends the wait.
                waitWhileTimePasses { viewModel.currentQuestion !== cell || shadowOf(drill).peekNextStartedActivity() != null }
                // Only the first round checks drawing, because it is the round that has both a
                // freshly written cell and a next chosen cell.
                if (n == 0) {
                    // The next chosen cell's highlight and the written cell's strokes are drawn over their whole cell.
                    val next = grid.findViewHolderForAdapterPosition(viewModel.cellsLiveData.value!!.indexOf(viewModel.currentCell))!!.itemView
                    val written = grid.findViewHolderForAdapterPosition(chosen)!!.itemView
                    // Pairs each cell's item view with the view drawn over it, and requires that
                    // view to fill the item exactly.
                    listOf(next to next.findViewById<View>(R.id.container), written to written.findViewById(R.id.stroke)).forEach { (c, v) ->
                        assertDrawnWhole(v); assertEquals(c.width to c.height, v.width to v.height)
                    }
                }
            }
            val result = startedScreen(drill, ExerciseResultActivity::class.java)
            waitWhileTimePasses { "Complete" in screenTexts(result.window.decorView) }
            // single() fails unless exactly one stored exercise carries an updatedTime field.
            val marked = server.exercise.exercises.values.single { it.has("updatedTime") }
            assertEquals(25, marked.get("correctCnt").asInt) // every written answer read right at its first try
            assertTrue(screenTexts(result.window.decorView).containsAll(listOf("Addition 5×5", "Complete")))
        }
    }
}

/** A signed-in user opens /practiceMatrixList, taps the 5×5 addition point and passes the drill's guide and ready-go. */
fun openAdditionDrill(): HundredTableExerciseActivity {
    // The hundred-table home opens straight from its route, with no navigation through other
    // screens.
    val home = openRoute("native://checkmath/practiceMatrixList", HundredTableHomeActivity::class.java)
    waitWhileTimePasses { "Addition 5×5" in screenTexts(home.window.decorView) }
    clickText(home.window.decorView, "Addition 5×5")
    val drill = startedScreen(home, HundredTableExerciseActivity::class.java)
    // Returns only after the guide and ready-go, so the caller starts on the first cell.
    startAfterGuide(drill)
    return drill
}
