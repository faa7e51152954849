/*
 * Drives one oral practice from hand-in to the ranking and then to the history screens, against
 * the server that withStubServer runs. startOralPractice yields the unit's knowledge-point screen
 * and the exercise screen, and answerAndHandIn returns the result screen that holds the result
 * dialog. The dialog's close leads to the ranking, and the points screen from the start then leads
 * to the history. Each step first waits on the text or state it then asserts, so server data has
 * reached the screen before it is checked.
 */
package com.bramenia.android.leo.cm.business.exercise.history

import android.view.View
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.history.activity.CalculationHistoryActivity
import com.bramenia.android.leo.cm.business.exercise.history.activity.VerticalHistoryListActivity
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultDialog
import com.bramenia.android.leo.cm.business.rank.ExerciseRankActivity
import com.bramenia.android.leo.cm.business.rank.RankRuleDialog
import com.bramenia.android.leo.cm.business.rank.RankShareDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.answerAndHandIn
import testsupport.screenTexts
import testsupport.startOralPractice
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * After handing in an oral practice, the result dialog's close opens the ranking (with its rules
 * and share card), and the knowledge point's rank area on the unit page opens its history, both from
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExerciseHistoryRankTest {

    @Test
    fun handedInPracticeShowsInRankingAndHistory() {
        withStubServer("line-token-9") { server ->
            val (points, exercise) = startOralPractice()
            // The later checks for "Correct: 10" rest on this count of ten answers.
            val result = answerAndHandIn(exercise, 10)
            // single() fails the test unless exactly one result dialog is attached to the result
            // screen.
            val dialog = result.supportFragmentManager.fragments.filterIsInstance<ExerciseResultDialog>().single()
            tap(dialog.requireView().findViewById(R.id.tv_close))
            // The ranking the server built from the handed-in result lists the user.
            val rank = startedScreen(result, ExerciseRankActivity::class.java)
            waitWhileTimePasses { "(Me)" in screenTexts(rank.window.decorView) }
            // Asserting the waited-for condition again makes a still-false condition fail the test
            // here.
            assertTrue("(Me)" in screenTexts(rank.window.decorView))
            // Its rules and its share card, which names the practised point.
            tap(rank.findViewById(R.id.iv_rule))
            tap(rank.findViewById(R.id.iv_share))
            // Only the share dialog is waited for; the rules dialog, tapped first, is expected to
            // be attached by then.
            waitWhileTimePasses { rank.supportFragmentManager.fragments.any { it is RankShareDialog } }
            // The rules' Got it lies below the rule text it closes.
            val rules = rank.supportFragmentManager.fragments.filterIsInstance<RankRuleDialog>().single().requireView()
            // View top and bottom are relative to the parent, so this comparison means "below"
            // only while both views share one parent.
            assertTrue(rules.findViewById<View>(R.id.got_it).top >= rules.findViewById<View>(R.id.rule_container).bottom)
            val card = rank.supportFragmentManager.fragments.filterIsInstance<RankShareDialog>().single()
            // The share card is a dialog fragment, so its texts are read from its dialog's window
            // and not from the ranking's window.
            assertTrue("Addition within 10" in screenTexts(card.dialog!!.window!!.decorView))
            // The point's rank area on the unit page opens its history: the practice, all correct.
            tap(points.findViewById(R.id.rank_container))
            val history = startedScreen(points, CalculationHistoryActivity::class.java)
            // A disabled view ignores taps, so the tab must be enabled before it is tapped.
            waitWhileTimePasses { history.findViewById<View>(R.id.tab_history).isEnabled }
            tap(history.findViewById(R.id.tab_history))
            waitWhileTimePasses { "Correct: 10" in screenTexts(history.window.decorView) }
            // containsAll needs both texts somewhere on screen, in any order.
            assertTrue(screenTexts(history.window.decorView).containsAll(listOf("Addition within 10", "Correct: 10")))
            // "More" opens the full history list, which pages in the same practice.
            tap(history.findViewById(R.id.btn_more))
            val more = startedScreen(history, VerticalHistoryListActivity::class.java)
            waitWhileTimePasses { "Correct: 10" in screenTexts(more.window.decorView) }
            assertTrue("Correct: 10" in screenTexts(more.window.decorView))
        }
    }
}
