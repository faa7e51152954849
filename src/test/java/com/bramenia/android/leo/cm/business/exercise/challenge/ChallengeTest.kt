/*
 * Runs one long scenario across two accounts against a single stub server. The creator goes from a
 * unit's point through the guide and create dialogs to the challenge's detail page and preview.
 * The player joins by PIN, names themself, answers every question right and reaches the result
 * page. The test then opens the rank and history routes, and finally the creator's detail page
 * again. Which account acts depends on the last signIn call, so the steps must keep this order.
 * Expected PIN, question count and scores are read from the stub server's JSON rather than fixed
 * in the test, and a plain FragmentActivity hosts the routes opened with UrlRouter.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.router2.UrlRouter
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.challenge.create.CreateChallengeDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.create.CreateCompleteDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryFragment
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryViewModel
import com.bramenia.android.leo.cm.business.exercise.challenge.preview.ChallengePreviewActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankViewModel
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeResultDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.result.ChallengeExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultShareDialog
import com.vallenix.android.leo.ui.LeoHeaderView
import com.bramenia.android.leo.cm.business.exercise.challenge.guide.ChallengeGuideDialog
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitActivity
import com.bramenia.android.leo.cm.business.exercise.unit.activity.VerticalUnitListActivity
import com.bramenia.android.leo.cm.business.home.HomeActivity
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import testsupport.assertDrawnWhole
import testsupport.clickText
import testsupport.tap
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.shownDialogWith
import testsupport.signIn
import testsupport.startAfterGuide
import testsupport.startedScreen
import testsupport.waitForMainLooper
import testsupport.waitWhileTimePasses
import testsupport.withStubServer
import testsupport.writeRightAnswers

/**
 * Challenges: one user creates a challenge from a unit page's point (guide, create dialog);
 * its detail page shows the PIN and its preview the server's questions. Another joins by that PIN
 * on the Exercise tab (Join with no PIN warns), starts it, names themself, writes every answer right on the oral
 * screen, and the result screen shows the scores the server computed, with the ranking dialog, then its
 * list, the share task's coin tip (the day's tasks read, sharing a result open) and the share button; the
 * rank page (/challengeRank) lists that player first, their history (/challengeHistory) the
 * challenge with that rank, and the creator's detail page opens the player's answers with the same
 * scores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChallengeTest {

    /**
     * The stub server is started without a token; each role signs in for itself.
     */
    @Test
    fun aChallengeIsCreatedJoinedByPinPlayedAndRanked() = withStubServer { server ->
        // The creator: the unit Addition, its first point's challenge button, the guide, Create.
        signIn("line-token-11a")
        // The route opens the oral unit list, and the unit named Addition leads to its points.
        val units = openRoute("native://checkmath/practiceOralList", VerticalUnitListActivity::class.java)
        waitWhileTimePasses { "Addition" in screenTexts(units.window.decorView) }
        clickText(units.window.decorView, "Addition")
        val points = startedScreen(units, VerticalUnitActivity::class.java)
        // The challenge button appears only once the point list has loaded, so the test waits for
        // it.
        waitWhileTimePasses { points.findViewById<View>(ViewIds.tv_start_challenge) != null }
        tap(points.findViewById(ViewIds.tv_start_challenge))
        waitWhileTimePasses { points.supportFragmentManager.fragments.any { it is ChallengeGuideDialog } }
        tap(points.supportFragmentManager.fragments.filterIsInstance<ChallengeGuideDialog>().single()
            .dialog!!.findViewById(ViewIds.tv_create))
        waitWhileTimePasses { points.supportFragmentManager.fragments.any { it is CreateChallengeDialog } }
        // The create button is found in the fragment's own view, while the guide's Create is found
        // in its dialog.
        tap(points.supportFragmentManager.fragments.filterIsInstance<CreateChallengeDialog>().single()
            .requireView().findViewById(R.id.create_button))
        waitForMainLooper { shadowOf(points).peekNextStartedActivity() != null }
        val created = startedScreen(points, ChallengeDetailActivity::class.java)
        // The stub server also holds official challenges, which are excluded here. single() fails
        // unless exactly one non-official challenge exists.
        val challenge = server.challenge.challenges.values.single { !it.get("official").asBoolean } // the one created, not the week's official ones
        // The PIN comes from the server, so the page's code text and the player's join both use
        // the value actually issued.
        val pin = challenge.get("pinCode").asString
        waitForMainLooper { created.findViewById<android.widget.TextView>(ViewIds.tv_code) != null } // the page shows once the server answers
        assertEquals(pin, created.findViewById<android.widget.TextView>(ViewIds.tv_code).text.toString())
        waitForMainLooper { shownDialogWith(pin) != null } // the create-complete card, with the PIN to share
        assertTrue(created.supportFragmentManager.fragments.any { it is CreateCompleteDialog })
        // The header's right text opens the preview: the point and one formula per question.
        tap(created.findViewById<LeoHeaderView>(ViewIds.header_view).getRightTextView()!!)
        val preview = startedScreen(created, ChallengePreviewActivity::class.java)
        // The question count comes from the server's template. It sets both the number of formulas
        // expected in the preview and the number of answers written later.
        val count = challenge.getAsJsonObject("template").getAsJsonArray("questions").size()
        // The safe call allows for the list not yet being inflated; the wait ends only when it
        // holds one row per question.
        waitForMainLooper { preview.findViewById<ViewGroup>(R.id.formula_list)?.childCount == count }
        assertTrue("Addition within 10" in screenTexts(preview.window.decorView))
        assertEquals(count, preview.findViewById<ViewGroup>(R.id.formula_list).childCount)

        // The player, on the Exercise tab: Join with no PIN warns; with the PIN typed, the challenge opens.
        signIn("line-token-11b")
        // The flag is set by the update callback, and the wait below holds until that callback has
        // run.
        var tasksRead = false
        PointManager.updateAvailablePoints { tasksRead = true } // the day's tasks, as the app's start reads them: sharing a result is open
        waitWhileTimePasses { tasksRead }
        val home = openRoute("native://checkmath/home?tabName=exercise", HomeActivity::class.java)
        waitForMainLooper { home.findViewById<View>(R.id.tv_join) != null }
        // The first Join tap is made with the PIN field still empty.
        tap(home.findViewById(R.id.tv_join))
        assertEquals(home.getString(R.string.challenge_invalid_PIN), ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // typing takes a while: the next tap is no double tap
        // The PIN is typed only after the invalid-PIN toast has been checked.
        home.findViewById<EditText>(R.id.edit_code).setText(pin)
        // generateSequence stops at the first null, so this drains every intent the home has
        // started. The peek below then sees only the one the join starts.
        generateSequence { shadowOf(home).nextStartedActivity }.toList() // the profile's fill-in page, which the home opens
        tap(home.findViewById(R.id.tv_join))
        // The join starts the detail page asynchronously, so the test waits before taking it.
        waitForMainLooper { shadowOf(home).peekNextStartedActivity() != null }
        val joined = startedScreen(home, ChallengeDetailActivity::class.java)
        // A bare FragmentActivity used only as the context for UrlRouter.open later. Robolectric
        // just records the intents it starts, so each routed screen is built from those intents by
        // hand.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        waitForMainLooper { joined.findViewById<View>(R.id.start_button) != null }
        tap(joined.findViewById(R.id.start_button))
        waitForMainLooper { joined.supportFragmentManager.fragments.any { it is NicknameConfirmDialog } }
        val nickname = joined.supportFragmentManager.fragments.filterIsInstance<NicknameConfirmDialog>().single().dialog!!
        nickname.findViewById<EditText>(R.id.edit_nickname).setText("Bea")
        tap(nickname.findViewById(R.id.tv_confirm))
        // Confirming a valid name starts the oral exercise directly from the detail page.
        val exercise = startedScreen(joined, OralExerciseActivity::class.java)
        startAfterGuide(exercise)
        // Writes exactly `count` right answers, one for each question in the template.
        writeRightAnswers(exercise, count)
        // The wait ends once the oral screen has started its next activity, the result page.
        waitWhileTimePasses { shadowOf(exercise).peekNextStartedActivity() != null }
        val result = startedScreen(exercise, ExerciseResultActivity::class.java)
        waitWhileTimePasses { result.supportFragmentManager.fragments.any { it is ChallengeResultDialog } }
        // getValue fails if the server has no player map for this challenge, and single() fails
        // unless exactly one player is recorded.
        val played = server.challenge.players.getValue(challenge.get("id").asLong).values.single()
        // The scores are read as strings in the order total, basic, speed, so index 1 is the basic
        // score. They are compared as the texts shown on screen.
        val scores = listOf("totalScore", "basicScore", "speedScore").map { played.get(it).asString }
        assertEquals("100", scores[1]) // all right
        assertTrue(screenTexts(result.window.decorView).containsAll(scores))
        // The ranking dialog shows the player's row whole; its Result closes it onto the result page's list and share button, beside the share task's coin tip.
        val rankDialog = result.supportFragmentManager.fragments.filterIsInstance<ChallengeResultDialog>().single().requireView()
        // The first child of the ranking list is the only player's row.
        val row = rankDialog.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        listOf(R.id.name_text, R.id.tv_score).forEach { assertDrawnWhole(row.findViewById(it)) }
        // Result closes the ranking dialog; the page's own list and share views are checked after
        // the tap.
        tap(rankDialog.findViewById(R.id.result_button))
        assertDrawnWhole(result.findViewById(R.id.recycler_view))
        assertDrawnWhole(result.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0))
        listOf(R.id.iv_share_tip, R.id.tv_share).forEach { assertDrawnWhole(result.findViewById(it)) }
        // Sharing is opened from the result page; the test only waits for
        // ExerciseResultShareDialog to be added.
        tap(result.findViewById(R.id.tv_share))
        waitForMainLooper { result.supportFragmentManager.fragments.any { it is ExerciseResultShareDialog } }

        val challengeId = challenge.get("id").asLong
        // open returns true when the route is handled. The intent it starts is taken from the
        // host's shadow on the next line.
        assertTrue(UrlRouter.open(host, "native://checkmath/challengeRank?challengeId=$challengeId"))
        val rank = Robolectric.buildActivity(ChallengeRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The ranking is read from ChallengeRankViewModel's state once its challenge has loaded,
        // rather than parsed from views.
        waitForMainLooper { ViewModelProvider(rank)[ChallengeRankViewModel::class.java].state.value?.challengeVo != null }
        // Each `!!` fails the test if the loaded state has no challenge or no ranking list.
        val ranking = ViewModelProvider(rank)[ChallengeRankViewModel::class.java].state.value!!.challengeVo!!.rankingVOList!!
        assertEquals("Bea", ranking.first().nickname)
        // curUser marks the signed-in player's own row, which the screen shows as "Bea(Me)".
        assertTrue(ranking.first().curUser)
        assertTrue("Bea(Me)" in screenTexts(rank.window.decorView))

        assertTrue(UrlRouter.open(host, "native://checkmath/challengeHistory"))
        val history = Robolectric.buildActivity(ChallengeHistoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The first ChallengeHistoryFragment in the activity is taken; its view model supplies the
        // rows.
        val all = history.supportFragmentManager.fragments.filterIsInstance<ChallengeHistoryFragment>().first()
        // A lambda, so every call reads the current state. filterIsInstance drops any list items
        // that are not ChallengeHistory rows.
        val listed = { ViewModelProvider(all)[ChallengeHistoryViewModel::class.java].state.value!!.dataList.filterIsInstance<ChallengeHistory>() }
        waitForMainLooper { listed().isNotEmpty() }
        assertEquals(challengeId, listed().single().challengeId)
        // Bea is the challenge's only player, so her rank is 1.
        assertEquals(1, listed().single().rank)

        // The creator's detail page lists the player; a tap on the row opens their answers.
        signIn("line-token-11a")
        // Opened after switching back to the creator's token, so the detail page shows the
        // creator's view with its list of players.
        assertTrue(UrlRouter.open(host, "native://checkmath/challengeDetail?challengeId=$challengeId"))
        val mine = startedScreen(host, ChallengeDetailActivity::class.java)
        // A single child means the one player's row has been bound.
        waitForMainLooper { mine.findViewById<RecyclerView>(R.id.recycler_view)?.childCount == 1 }
        tap(mine.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0))
        val answers = startedScreen(mine, ChallengeExerciseResultActivity::class.java)
        waitForMainLooper { "Bea" in screenTexts(answers.window.decorView) }
        // The player's answers page must show the same three score strings as the result page,
        // along with the name.
        assertTrue(screenTexts(answers.window.decorView).containsAll(scores + "Bea"))
    }
}
