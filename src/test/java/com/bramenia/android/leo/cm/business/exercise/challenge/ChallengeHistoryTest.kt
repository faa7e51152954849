/*
 * Creates two challenges as one user, then plays both as another user. One challenge ends a few
 * seconds after creation and the other an hour later. The test then opens the history page and
 * checks two rows: the ended row shows the player's rank and opens ChallengeRankActivity, and the
 * running row opens the detail page with the player's scores. Both challenges are set up through
 * the service before any screen opens, and the test waits in real time for the short end time to
 * pass.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.res.ViewIds
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankActivity
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.clickText
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.signIn
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * A player's challenge history: a row of a running challenge opens its detail page, which for
 * a player who has played shows the results (the leaderboard with them marked, their scores under My
 * exercises); a row of an ended challenge shows the player's rank and opens the ranking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChallengeHistoryTest {

    /**
     * The first stub-server token creates the challenges, and the token passed to signIn plays
     * them.
     */
    @Test
    fun historyRowsOpenTheRunningChallengesResultsAndTheEndedOnesRanking() = withStubServer("line-token-11f") { server ->
        val service = ExerciseApi.exerciseService
        // `soon` is five seconds from now. It is the end time of the challenge that should already
        // be over when the history opens.
        val soon = System.currentTimeMillis() + 5_000
        // Two challenges, with the destructuring order matching the list: point 101 ends an hour
        // after `soon` (`running`), and point 102 ends at `soon` (`ended`).
        val (running, ended) = runBlocking {
            listOf(101L to soon + 3_600_000, 102L to soon).map { (point, endTime) ->
                service.createChallengeVO(endTime, point, 10, ExerciseType.ORAL.type).id
            }
        }
        // Signing in with a second token means the results below belong to a player, not to the
        // creator.
        signIn("line-token-11g")
        runBlocking {
            for (id in listOf(ended, running)) { // played, every answer left empty
                // Each exercise is fetched under the nickname Bea, and the same object is
                // serialised with writeJson and uploaded unchanged.
                val exercise = service.getChallengeExerciseVO(id, "Bea")
                val body = ChallengeExerciseResultVO(id, "Bea", exercise).writeJson()
                // This is the OkHttp 3 form of RequestBody.create, taking the media type first and
                // the string body second.
                service.uploadChallengeExerciseResult(exercise.id, RequestBody.create(MediaType.parse("application/json"), body))
            }
        }
        // The sleep is on the wall clock, because the end time was set from
        // System.currentTimeMillis, not from the looper's clock. coerceAtLeast(0) stops a negative
        // duration from reaching Thread.sleep, which would throw. The extra 100 ms puts the end
        // time clearly in the past.
        Thread.sleep((soon - System.currentTimeMillis()).coerceAtLeast(0) + 100) // the second one's end time passes

        val history = openRoute("native://checkmath/challengeHistory", ChallengeHistoryActivity::class.java)
        // The rows are found by their point titles: "Addition within 20" for the ended challenge
        // and "Addition within 10" for the running one, as the clicks below use them.
        waitWhileTimePasses { "Addition within 20" in screenTexts(history.window.decorView) }
        // Bea is the only player, so the ended challenge's row ranks her first.
        assertTrue(screenTexts(history.window.decorView).contains("Challenge ranking: NO.1"))
        clickText(history.window.decorView, "Addition within 10")
        val detail = startedScreen(history, ChallengeDetailActivity::class.java)
        waitForMainLooper { "Bea(Me)" in screenTexts(detail.window.decorView) }
        // Tab index 1 is checked through the pager's current item just after the tap.
        tap(detail.findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(1)!!.view) // My exercises
        assertEquals(1, detail.findViewById<ViewPager>(ViewIds.view_pager).currentItem)
        // The stub server holds exactly one player record for the running challenge; its
        // `totalScore` is compared as the text shown on screen.
        val scores = server.challenge.players[running]!!.values.single()
        waitForMainLooper { "Score" in screenTexts(detail.window.decorView) }
        assertTrue(screenTexts(detail.window.decorView).containsAll(listOf("Bea(Me)", "Score", scores.get("totalScore").asString)))

        // The history activity is still alive behind the detail page, so its row can be clicked
        // directly to start the ranking screen.
        clickText(history.window.decorView, "Addition within 20")
        startedScreen(history, ChallengeRankActivity::class.java)
    }
}
