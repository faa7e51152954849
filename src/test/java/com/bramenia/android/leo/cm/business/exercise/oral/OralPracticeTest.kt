package com.bramenia.android.leo.cm.business.exercise.oral

import android.view.View
import androidx.fragment.app.DialogFragment
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.practice.ScriptBoard
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultDialog
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitActivity
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity
import com.bramenia.android.leo.cm.user.UserDataStore
import org.junit.Assert.assertEquals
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
 * Job 5, oral practice from /practiceOralList: a unit, then a knowledge point's Start; the
 * questions the server generated are answered in handwriting (the first skipped), and the server
 * marks the submitted exercise, whose result the result screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class OralPracticeTest {

    @Test
    fun writtenAnswersAreMarked() {
        withStubServer("line-token-5") { server ->
            UserDataStore.isLogged = true // as after LoginActivity
            val units = openRoute("native://checkmath/practiceOralList", VerticalUnitListActivity::class.java)
            waitWhileTimePasses { "Addition" in screenTexts(units.window.decorView) }
            clickText(units.window.decorView, "Addition")
            val points = startedScreen(units, VerticalUnitActivity::class.java)
            waitWhileTimePasses { points.findViewById<View>(R.id.tv_start_exercise) != null }
            tapOn(points, points.findViewById(R.id.tv_start_exercise))
            val exercise = startedScreen(points, OralExerciseActivity::class.java)
            val board = exercise.findViewById<ScriptBoard>(R.id.scriptBoard)
            waitWhileTimePasses { exercise.supportFragmentManager.fragments.any { it is DialogFragment } }
            val guide = exercise.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            guide.dialog!!.findViewById<View>(R.id.start_button).performClick() // the guide, then ready-go
            waitWhileTimePasses { exercise.supportFragmentManager.fragments.none { it is DialogFragment } }
            exercise.findViewById<View>(R.id.skip_btn).performClick()
            repeat(9) {
                val answers = board.scriptInputListener.answers
                write(board, answers.first())
                waitWhileTimePasses { board.scriptInputListener.answers !== answers }
            }
            waitWhileTimePasses { shadowOf(exercise).peekNextStartedActivity() != null }
            val result = startedScreen(exercise, ExerciseResultActivity::class.java)
            waitWhileTimePasses { result.supportFragmentManager.fragments.any { it is ExerciseResultDialog } }
            assertEquals(9, server.exercise.results.values.single().single().get("correctCnt").asInt)
            // The result as the server marked it: 9 right, the skipped one added to the wrong book.
            val shown = screenTexts(result.window.decorView)
            assertTrue(shown.containsAll(listOf("Addition within 10", "9", "+1")))
            assertTrue(result.supportFragmentManager.fragments.any { it is ExerciseResultDialog })
        }
    }
}
