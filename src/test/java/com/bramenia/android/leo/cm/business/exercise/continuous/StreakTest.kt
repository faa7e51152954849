package com.bramenia.android.leo.cm.business.exercise.continuous

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
import org.robolectric.Shadows.shadowOf
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Job 10, the practice streak: after a practice is handed in, the streak screen (opened as the
 * result page opens it, once a day) shows the days in a row the server counts; a milestone day (10)
 * is celebrated with the monkey animation.
 */
@RunWith(RobolectricTestRunner::class)
class StreakTest {

    /** Hands in an oral practice as the oral exercise's repository does, then opens the streak screen. */
    private fun practiseAndOpenStreak(days: String, beforeOpening: () -> Unit = {}): Activity {
        runBlocking {
            val service = ExerciseApi.exerciseService
            val exercise = service.getOralExerciseVO(101L, 10, false, ExerciseType.ORAL.type)
            service.uploadOralResult(exercise.id, exercise)
        }
        beforeOpening()
        // Not yet shown today (the stores outlive a test).
        ContinuousExerciseTipStore.saveOtherTipTime(0L)
        val result = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(ContinuousExerciseActivity.startIfDue(result))
        val streak = Robolectric.buildActivity(ContinuousExerciseActivity::class.java, shadowOf(result).nextStartedActivity).setup().get()
        waitForMainLooper { streak.findViewById<TextView>(R.id.tv_days).text.toString() == days }
        return streak
    }

    @Test
    fun aPracticeTodayShowsAStreakOfOneDay() = withStubServer("line-token-10") {
        val streak = practiseAndOpenStreak("1")
        assertEquals("1", streak.findViewById<TextView>(R.id.tv_days).text.toString())
        // Once a day: the next result page does not open it again.
        assertFalse(ContinuousExerciseActivity.startIfDue(streak))
    }

    @Test
    fun aTenthDayIsCelebrated() = withStubServer("line-token-10b") { server ->
        val streak = practiseAndOpenStreak("10") {
            // Nine earlier days of practice on the server, one a day.
            val mine = server.exercise.results.values.single()
            val today = mine.single()
            for (day in 1..9) mine.add(today.deepCopy().apply {
                addProperty("updatedTime", today.get("updatedTime").asLong - day * 86_400_000L)
            })
        }
        assertEquals("10", streak.findViewById<TextView>(R.id.tv_days).text.toString())
        assertNotNull(streak.findViewById<LottieAnimationView>(R.id.monkey_lottie).composition)
    }
}
