package com.bramenia.android.leo.cm.business.exercise.continuous

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * result page opens it, when due) shows the days in a row the server counts: one.
 */
@RunWith(RobolectricTestRunner::class)
class StreakTest {

    @Test
    fun aPracticeTodayShowsAStreakOfOneDay() = withStubServer("line-token-10") {
        runBlocking {
            // An oral practice fetched and handed in as the oral exercise's repository does.
            val service = ExerciseApi.exerciseService
            val exercise = service.getOralExerciseVO(101L, 10, false, ExerciseType.ORAL.type)
            service.uploadOralResult(exercise.id, exercise)
        }
        val result = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(ContinuousExerciseActivity.startIfDue(result))
        val streak = Robolectric.buildActivity(ContinuousExerciseActivity::class.java, shadowOf(result).nextStartedActivity).setup().get()
        val days = streak.findViewById<TextView>(R.id.tv_days)
        waitForMainLooper { days.text.toString() == "1" }
        assertEquals("1", days.text.toString())
    }
}
