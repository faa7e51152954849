package com.bramenia.android.leo.cm.business.exercise.history

import android.view.View
import androidx.fragment.app.DialogFragment
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.history.activity.CalculationHistoryActivity
import com.bramenia.android.leo.cm.business.exercise.history.activity.VerticalHistoryListActivity
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.practice.ScriptBoard
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultDialog
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitActivity
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity
import com.bramenia.android.leo.cm.business.rank.ExerciseRankActivity
import com.bramenia.android.leo.cm.user.UserDataStore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.clickText
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.tapOn
import testsupport.waitWhileTimePasses
import testsupport.withStubServer
import testsupport.write

/**
 * Job 9: after handing in an oral practice, the result dialog's close opens the ranking, and the
 * knowledge point's rank area on the unit page opens its history, both from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class ExerciseHistoryRankTest {

    @Test
    fun handedInPracticeShowsInRankingAndHistory() {
        withStubServer("line-token-9") { server ->
            UserDataStore.isLogged = true
            val units = openRoute("native://checkmath/practiceOralList", VerticalUnitListActivity::class.java)
            waitWhileTimePasses { "Addition" in screenTexts(units.window.decorView) }
            clickText(units.window.decorView, "Addition")
            val points = startedScreen(units, VerticalUnitActivity::class.java)
            waitWhileTimePasses { points.findViewById<View>(R.id.tv_start_exercise) != null }
            tapOn(points, points.findViewById(R.id.tv_start_exercise))
            val exercise = startedScreen(points, OralExerciseActivity::class.java)
            val board = exercise.findViewById<ScriptBoard>(R.id.scriptBoard)
            waitWhileTimePasses { exercise.supportFragmentManager.fragments.any { it is DialogFragment } }
            exercise.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
                .dialog!!.findViewById<View>(R.id.start_button).performClick()
            waitWhileTimePasses { exercise.supportFragmentManager.fragments.none { it is DialogFragment } }
            repeat(10) {
                val answers = board.scriptInputListener.answers
                write(board, answers.first())
                waitWhileTimePasses { board.scriptInputListener.answers !== answers }
            }
            waitWhileTimePasses { shadowOf(exercise).peekNextStartedActivity() != null }
            val result = startedScreen(exercise, ExerciseResultActivity::class.java)
            waitWhileTimePasses { result.supportFragmentManager.fragments.any { it is ExerciseResultDialog } }
            val dialog = result.supportFragmentManager.fragments.filterIsInstance<ExerciseResultDialog>().single()
            dialog.requireView().findViewById<View>(R.id.tv_close).performClick()
            // The ranking the server built from the handed-in result lists the user.
            val rank = startedScreen(result, ExerciseRankActivity::class.java)
            waitWhileTimePasses { "(Me)" in screenTexts(rank.window.decorView) }
            assertTrue("(Me)" in screenTexts(rank.window.decorView))
            // The point's rank area on the unit page opens its history: the practice, all correct.
            tapOn(points, points.findViewById(R.id.rank_container))
            val history = startedScreen(points, CalculationHistoryActivity::class.java)
            waitWhileTimePasses { history.findViewById<View>(R.id.tab_history).isEnabled }
            history.findViewById<View>(R.id.tab_history).performClick()
            waitWhileTimePasses { "Correct: 10" in screenTexts(history.window.decorView) }
            assertTrue(screenTexts(history.window.decorView).containsAll(listOf("Addition within 10", "Correct: 10")))
            // "More" opens the full history list, which pages in the same practice.
            history.findViewById<View>(R.id.btn_more).performClick()
            val more = startedScreen(history, VerticalHistoryListActivity::class.java)
            waitWhileTimePasses { "Correct: 10" in screenTexts(more.window.decorView) }
            assertTrue("Correct: 10" in screenTexts(more.window.decorView))
        }
    }
}
