package com.bramenia.android.leo.cm.business.exercise.oral

import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.answerAndHandIn
import testsupport.screenTexts
import testsupport.startOralPractice
import testsupport.tap
import testsupport.withStubServer

/**
 * Job 5, oral practice from /practiceOralList: a unit, then a knowledge point's Start; the
 * questions the server generated are answered in handwriting (the first skipped), and the server
 * marks the submitted exercise, whose result the result screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OralPracticeTest {

    @Test
    fun writtenAnswersAreMarked() {
        withStubServer("line-token-5") { server ->
            val exercise = startOralPractice().second
            tap(exercise.findViewById(R.id.skip_btn))
            val result = answerAndHandIn(exercise, 9)
            assertEquals(9, server.exercise.results.values.single().single().get("correctCnt").asInt)
            // The result as the server marked it: 9 right, the skipped one added to the wrong book.
            val shown = screenTexts(result.window.decorView)
            assertTrue(shown.containsAll(listOf("Addition within 10", "9", "+1")))
            assertTrue(result.supportFragmentManager.fragments.any { it is ExerciseResultDialog })
        }
    }
}
