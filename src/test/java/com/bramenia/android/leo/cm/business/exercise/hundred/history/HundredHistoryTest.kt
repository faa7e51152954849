/*
 * Stores a marked drill through the app's ExerciseApi service before any screen opens. It then
 * follows the home's tap into the history screen and checks the leaderboard, the history tab and
 * the speed-grid cells. The drill is handed in inside runBlocking, so the server holds the result
 * before the home loads. The grid cells are found by walking the view tree, and their
 * GradientDrawable colours are tested.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.hundred.home.HundredTableHomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.assertDrawnWhole
import testsupport.clickText
import testsupport.firstView
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Speed history: after an all-right 5×5 addition drill (handed in through the app's own
 * calls, 1.2 s a cell), the point on the hundred-table home has a rank, so its tap opens the point's
 * history: the week's leaderboard with the user first, and the history tab with the speed grid and
 * the drill's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HundredHistoryTest {

    @Test
    fun rankedPointOpensItsHistory() = withStubServer("line-token-7h") {
        runBlocking {
            val drill = ExerciseApi.exerciseService.getHundredTableExercise(531, 3, false) // Addition 5×5
            // 25 questions at 1 200 ms each make 30 000 ms, which is the "Timeuse: 30 sec" checked
            // later.
            drill.questions!!.forEach { it.costTime = 1200 }
            // The drill goes back with its own id, carrying the edited times.
            ExerciseApi.exerciseService.uploadHundredResult(drill.id, drill)
        }
        val home = openRoute("native://checkmath/practiceMatrixList", HundredTableHomeActivity::class.java)
        waitWhileTimePasses { "Addition 5×5" in screenTexts(home.window.decorView) }
        clickText(home.window.decorView, "Addition 5×5")
        val history = startedScreen(home, HundredHistoryActivity::class.java)
        // Until a RecyclerView exists, the count is taken as 0, so the wait continues.
        waitWhileTimePasses { (firstView<RecyclerView>(history.window.decorView)?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(screenTexts(history.window.decorView).containsAll(listOf("(Me)", "Speed 1.2"))) // 30 s for 25 cells
        clickText(history.window.decorView, "History") // the tab
        waitWhileTimePasses { "Speed statistics" in screenTexts(history.window.decorView) }
        val texts = screenTexts(history.window.decorView)
        assertTrue(texts.containsAll(listOf("Timeuse: 30 sec", "Correct: 25")))
        // The speed grid, laid out on 1..9 × 1..9: its first row is 1 + 1 … 1 + 9.
        assertTrue(java.util.Collections.indexOfSubList(texts, (1..10).map { "$it" }) > 0)
        // The answered cells (those of 1..9) show their speed colour over the whole cell.
        fun cells(view: View): List<View> = listOfNotNull(view.takeIf { it.id == R.id.container && (it.parent as View).findViewById<View>(R.id.stroke) != null }) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { cells(view.getChildAt(it)) } else emptyList()
        // A container without a GradientDrawable background, or with no solid colour, fails the
        // test here.
        val coloured = cells(history.window.decorView).filter { (it.background as GradientDrawable).color!!.defaultColor != Color.WHITE }
        assertTrue(coloured.size >= 16)
        coloured.forEach {
            // With every time equal, each cell is also the fastest, and the fastest colour in
            // HundredSpeedColorTest is this green.
            assertEquals(Color.parseColor("#60CC81"), (it.background as GradientDrawable).color!!.defaultColor) // all as fast
            assertDrawnWhole(it)
            // Each coloured container must be exactly its parent's size.
            assertEquals((it.parent as View).let { c -> c.width to c.height }, it.width to it.height)
        }
    }
}



