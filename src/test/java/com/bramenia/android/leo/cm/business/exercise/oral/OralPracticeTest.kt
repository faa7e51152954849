/*
 * Runs an oral practice against the stub server from the day's task list through hand-in, coin
 * claim and the Me tab. The test lists the day's tasks first, skips the first question, answers
 * the other nine, and checks the server's marking. It then checks the coins shown on the result
 * dialog and the total that the Me tab displays, which comes from the server's points record.
 */
package com.bramenia.android.leo.cm.business.exercise.oral

import android.widget.TextView
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.HomeActivity
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.answerAndHandIn
import testsupport.assertDrawnWhole
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.startOralPractice
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Oral practice from /practiceOralList: a unit, then a knowledge point's Start; the
 * questions the server generated are answered in handwriting (the first skipped), and the server
 * marks the submitted exercise, whose result the result screen shows. The hand-in makes the day's
 * exercise task claimable; the result dialog's claim earns its coins, which its coin row shows and
 * the Me tab counts in the server's total.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OralPracticeTest {

    @Test
    fun writtenAnswersAreMarked() {
        withStubServer("line-token-5") { server ->
            var listed = false
            // The callback sets listed, and the wait below holds until it has run.
            PointManager.updateAvailablePoints { listed = true } // the day's tasks, as the app's start reads them
            waitWhileTimePasses { listed }
            // Only the exercise screen is used; the knowledge-point screen is dropped.
            val exercise = startOralPractice().second
            tap(exercise.findViewById(R.id.skip_btn))
            // Nine answers remain after the skip.
            val result = answerAndHandIn(exercise, 9)
            // The double single() requires exactly one user with exactly one result.
            assertEquals(9, server.exercise.results.values.single().single().get("correctCnt").asInt)
            // The result as the server marked it: 9 right, the skipped one added to the wrong book.
            val shown = screenTexts(result.window.decorView)
            assertTrue(shown.containsAll(listOf("Addition within 10", "9", "+1")))
            // The coin row lives in the dialog's own window, reached through the fragment's
            // dialog.
            val dialog = result.supportFragmentManager.fragments.filterIsInstance<ExerciseResultDialog>().single().dialog!!
            val coins = dialog.findViewById<TextView>(R.id.tv_coin)
            // The row must be shown and measured before it can be checked as drawn whole.
            waitWhileTimePasses { coins.isShown && coins.height > 0 }
            assertDrawnWhole(coins)
            assertTrue(coins.text.toString(), "5" in coins.text)
            val total = server.misc.points.values.single()
            // The total may exceed 5 if other points were already recorded; the logged request
            // proves that these 5 were claimed.
            assertTrue(server.requestLog.contains("POST /leo-cm-reward/android/reward/points/5") && total >= 5)
            val me = openRoute("native://checkmath/home?tabName=me", HomeActivity::class.java)
            waitWhileTimePasses { me.findViewById<TextView>(R.id.coin_text)?.isShown == true }
            // The Me tab must show the server's total exactly.
            assertEquals("$total", me.findViewById<TextView>(R.id.coin_text).text.toString())
        }
    }
}
