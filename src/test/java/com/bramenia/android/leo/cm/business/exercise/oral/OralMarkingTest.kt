/*
 * Unit-tests the oral exercise view model without a server. TwoQuestions implements ExerciseRepo
 * with two fixed questions and keeps whatever submitExercise passes to applyExtraInfo. The first
 * test loads, idles the main looper, resets to the first question, marks a wrong and then a right
 * answer, and checks the submitted counts. The second test samples the score levels for ten
 * questions.
 */
package com.bramenia.android.leo.cm.business.exercise.oral

import android.app.Application
import android.os.Looper
import app.exercise.ExerciseResult
import appcontext.AppContextHolder
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseExtraInfo
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseRepo
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The oral exercise's marking of written answers, and the score level a result gets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OralMarkingTest {

    /** Serves two fixed questions and keeps the summary the view model submits. */
    private class TwoQuestions : ExerciseRepo<OralQuestionVO> {
        /**
         * Stays null until applyExtraInfo is called.
         */
        var submitted: ExerciseExtraInfo? = null
        override suspend fun getQuestions() = listOf(question("3+4=", "7"), question("9-5=", "4"))
        override fun getExerciseBatch(): Any? = null
        override fun applyExtraInfo(info: ExerciseExtraInfo): ExerciseResult? {
            submitted = info
            // Returns no result, so the test checks only the captured summary.
            return null
        }

        private fun question(text: String, answer: String) =
            OralQuestionVO().apply { content = text; answers = listOf(answer) }
    }

    @Before
    fun setUp() {
        val application = RuntimeEnvironment.getApplication()
        AppContextHolder.init(application)
        // MMKV must be initialized before any MMKV instance is used, so this happens before the
        // view model exists.
        com.tencent.mmkv.MMKV.initialize(application)
    }

    @Test
    fun aWrittenAnswerIsMarkedAgainstTheQuestionsAnswersAndCounted() {
        val repo = TwoQuestions()
        val viewModel = OralExerciseViewModel(repo)
        viewModel.loadData()
        // Runs queued main-looper tasks so the questions from loadData are in place before reset.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.reset()
        assertEquals("3+4=", viewModel.getCurrentQuestion()?.content)

        // A wrong answer returns false, records WAS_WRONG and leaves the same question current.
        assertFalse(viewModel.checkAnswer("8", true))
        assertEquals(OralQuestionVO.ERROR_STATE_WAS_WRONG, viewModel.getCurrentQuestion()?.errorState)
        assertTrue(viewModel.checkAnswer("7", true))
        viewModel.submitAnswer("7", null)
        assertTrue(viewModel.getCurrentQuestion()!!.isRight())

        viewModel.submitExercise()
        assertEquals(2, repo.submitted?.questionCnt)
        // Two questions with only the first one answered gives questionCnt 2 and correctCnt 1,
        // even though that answer was wrong at its first try.
        assertEquals(1, repo.submitted?.correctCnt)
    }

    @Test
    fun theScoreLevelFollowsTheShareOfRightAnswers() {
        // These four samples (0, 4, 7 and 8 right out of 10) fix one level each; the exact
        // boundaries between them are not pinned.
        assertEquals(0, ExerciseResultBuilder.calculateScoreLevel(10, 0))
        assertEquals(1, ExerciseResultBuilder.calculateScoreLevel(10, 4))
        assertEquals(2, ExerciseResultBuilder.calculateScoreLevel(10, 7))
        assertEquals(3, ExerciseResultBuilder.calculateScoreLevel(10, 8))
    }
}
