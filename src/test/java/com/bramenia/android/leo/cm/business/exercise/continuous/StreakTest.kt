/*
 * Checks the practice streak screen and dialog. practise hands in one oral practice through the
 * service and then runs an optional hook, which can add older results on the stub server. It then
 * resets the stored tip time and returns a plain AppCompatActivity from which the streak is
 * opened. ContinuousExerciseActivity.startIfDue and ContinuousExerciseDialog.showIfDue each decide
 * whether to show, and the tests read the day count once the server's answer has been displayed. A
 * tenth-day streak is built by copying today's result back nine days.
 */
package com.bramenia.android.leo.cm.business.exercise.continuous

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import testsupport.assertDrawnWhole
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * The practice streak: after a practice is handed in, the streak screen (opened as the
 * result page opens it, once a day) shows the days in a row the server counts; a milestone day (10)
 * is celebrated with the monkey animation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StreakTest {

    /** Hands in an oral practice as the oral exercise's repository does; gives the result page that opens the streak. */
    private fun practise(beforeOpening: () -> Unit = {}): AppCompatActivity {
        runBlocking {
            val service = ExerciseApi.exerciseService
            // Point 101 with 10 questions; the same object is uploaded unchanged as the result.
            val exercise = service.getOralExerciseVO(101L, 10, false, ExerciseType.ORAL.type)
            service.uploadOralResult(exercise.id, exercise)
        }
        // The hook runs after the upload, so the server already holds today's result, which the
        // ten-day test copies.
        beforeOpening()
        // Not yet shown today (the stores outlive a test).
        ContinuousExerciseTipStore.saveOtherTipTime(0L)
        // The activity from which startIfDue or showIfDue is called.
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** [practise], then opens the streak screen. */
    private fun practiseAndOpenStreak(days: String, beforeOpening: () -> Unit = {}): Activity {
        val result = practise(beforeOpening)
        // startIfDue must report that it started the screen; the started intent is then taken from
        // the returned activity's shadow.
        assertTrue(ContinuousExerciseActivity.startIfDue(result))
        val streak = Robolectric.buildActivity(ContinuousExerciseActivity::class.java, shadowOf(result).nextStartedActivity).setup().get()
        // The wait ends only on the exact day text, so a streak that loads with a different count
        // times out here.
        waitForMainLooper { streak.findViewById<TextView>(R.id.tv_days).text.toString() == days }
        return streak
    }

    @Test
    fun aPracticeTodayShowsAStreakOfOneDay() = withStubServer("line-token-10") {
        // A fresh practice with no earlier results gives a streak of 1.
        val streak = practiseAndOpenStreak("1")
        assertEquals("1", streak.findViewById<TextView>(R.id.tv_days).text.toString())
        // Once a day: the next result page does not open it again.
        assertFalse(ContinuousExerciseActivity.startIfDue(streak))
    }

    @Test
    fun theResultPagesStreakDialogDrawsTheDays() = withStubServer("line-token-10c") {
        // As the result page shows it when no ranking opens after its result dialog.
        val dialog = ContinuousExerciseDialog.showIfDue(practise())!!
        // The dialog's view may not exist at first, so every step of the lookup is null-safe.
        waitForMainLooper { dialog.view?.findViewById<TextView>(R.id.tv_days)?.text?.toString() == "1" }
        val week = dialog.requireView().findViewById<ViewGroup>(R.id.week_view).findViewById<ViewGroup>(R.id.ll_container)
        // The week row holds one cell per day, seven in all.
        assertEquals(7, week.childCount)
        (0 until 7).map { week.getChildAt(it).findViewById<TextView>(R.id.tv_text) }.forEach { assertDrawnWhole(it) }
        // Both the day count and the again button must be drawn whole.
        listOf(R.id.tv_days, R.id.again_button).forEach { assertDrawnWhole(dialog.requireView().findViewById(it)) }
        tap(dialog.requireView().findViewById(R.id.again_button))
        // Tapping again removes the dialog from its fragment manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aTenthDayIsCelebrated() = withStubServer("line-token-10b") { server ->
        val streak = practiseAndOpenStreak("10") {
            // Nine earlier days of practice on the server, one a day.
            val mine = server.exercise.results.values.single()
            // single() fails unless exactly one result exists before the copies are added, namely
            // the one just uploaded.
            val today = mine.single()
            // deepCopy keeps each copy separate from today's JsonObject. Each copy is dated `day`
            // × 86,400,000 ms earlier; for example, day 9 is 777,600,000 ms, nine days, before
            // today.
            for (day in 1..9) mine.add(today.deepCopy().apply {
                addProperty("updatedTime", today.get("updatedTime").asLong - day * 86_400_000L)
            })
        }
        assertEquals("10", streak.findViewById<TextView>(R.id.tv_days).text.toString())
        // A non-null composition means the monkey animation was loaded for the tenth day.
        assertNotNull(streak.findViewById<LottieAnimationView>(R.id.monkey_lottie).composition)
    }
}
