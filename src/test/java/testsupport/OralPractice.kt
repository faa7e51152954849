/*
 * Takes a user into a practice and answers it, using the screen helpers. startPractice opens the
 * unit list, taps the Addition unit and its Start, and then startAfterGuide clears the guide
 * dialogs. writeRightAnswers reads the expected answers from the board's listener and writes them
 * with write, and answerAndHandIn waits for the result screen that the exercise starts after the
 * last answer. Every step waits on the main looper's clock, because lists, dialogs and countdowns
 * appear after delays.
 */
package testsupport

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.knowledge.VipMissionExerciseGuideDialog
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.practice.ScriptBoard
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultDialog
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitActivity
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity
import org.robolectric.Shadows.shadowOf

/**
 * A user's way into a practice from its unit list [link]: the unit Addition, its point's Start,
 * then the guide's start; gives the unit page and the exercise screen [type], ready for answers.
 */
fun <T : FragmentActivity> startPractice(link: String, type: Class<T>): Pair<VerticalUnitActivity, T> {
    val units = openRoute(link, VerticalUnitListActivity::class.java)
    // The unit list fills in later, so the click waits until "Addition" is among the shown texts.
    waitWhileTimePasses { "Addition" in screenTexts(units.window.decorView) }
    clickText(units.window.decorView, "Addition")
    val points = startedScreen(units, VerticalUnitActivity::class.java)
    // The Start view may be created after the screen, so it is waited for before the tap.
    waitWhileTimePasses { points.findViewById<View>(R.id.tv_start_exercise) != null }
    tap(points.findViewById(R.id.tv_start_exercise))
    val exercise = startedScreen(points, type)
    startAfterGuide(exercise)
    return points to exercise
}

/** The oral practice from /practiceOralList, as [startPractice] opens it. */
fun startOralPractice() = startPractice("native://checkmath/practiceOralList", OralExerciseActivity::class.java)

/** Closes the exercise's guide with its start button (a VIP mission's guide first, if shown), then waits out the ready-go. */
fun startAfterGuide(exercise: FragmentActivity) {
    // The wait lasts until some dialog has been added, whichever one it is.
    waitWhileTimePasses { exercise.supportFragmentManager.fragments.any { it is DialogFragment } }
    // singleOrNull lets the VIP mission guide be absent; two of them would fail the test.
    exercise.supportFragmentManager.fragments.filterIsInstance<VipMissionExerciseGuideDialog>().singleOrNull()?.let {
        tap(it.dialog!!.findViewById(R.id.confirm_button))
        // Confirming the mission guide brings up the exercise's own guide, which is waited for
        // next.
        waitWhileTimePasses { exercise.supportFragmentManager.fragments.any { f -> f is DialogFragment && f !is VipMissionExerciseGuideDialog } }
    }
    // single fails unless exactly one dialog other than the mission guide is present.
    tap(exercise.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it !is VipMissionExerciseGuideDialog }
        .dialog!!.findViewById(R.id.start_button))
    // No dialog left means the ready-go has ended and the board takes answers.
    waitWhileTimePasses { exercise.supportFragmentManager.fragments.none { it is DialogFragment } }
}

/** Writes the right answer to each of the next [count] questions on the oral screen's board. */
fun writeRightAnswers(exercise: OralExerciseActivity, count: Int) {
    val board = exercise.findViewById<ScriptBoard>(R.id.scriptBoard)
    repeat(count) {
        // The current answers list is kept by reference, and its first entry is written.
        val answers = board.scriptInputListener.answers
        write(board, answers.first())
        // The loop moves on only when answers is a different object, which marks the next
        // question; an unchanged list waits the full ten seconds.
        waitWhileTimePasses { board.scriptInputListener.answers !== answers }
    }
}

/** Writes the right answer to each of the next [count] questions, then waits for the result screen. */
fun answerAndHandIn(exercise: OralExerciseActivity, count: Int): ExerciseResultActivity {
    writeRightAnswers(exercise, count)
    // After the last answer, the exercise starts the result screen, and the check waits for that
    // start.
    waitWhileTimePasses { shadowOf(exercise).peekNextStartedActivity() != null }
    val result = startedScreen(exercise, ExerciseResultActivity::class.java)
    // The result dialog appears after the screen is built, so it is waited for before returning.
    waitWhileTimePasses { result.supportFragmentManager.fragments.any { it is ExerciseResultDialog } }
    return result
}
