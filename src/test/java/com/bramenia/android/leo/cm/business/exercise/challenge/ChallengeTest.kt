package com.bramenia.android.leo.cm.business.exercise.challenge

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.create.CreateChallengeDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryFragment
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryViewModel
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankViewModel
import com.bramenia.android.leo.cm.business.exercise.oral.OralExerciseViewModel
import com.bramenia.android.leo.cm.business.exercise.oral.OralQuestionVO
import com.bramenia.android.leo.cm.business.exercise.repo.ChallengeOralExerciseRepo
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseRepo
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ChallengeResultViewModel
import com.bramenia.android.leo.cm.business.login.LoginType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Job 11, challenges: one user creates a challenge in the create dialog and its detail page shows
 * the PIN; another joins by that PIN (/challengeDetail?pinCode=), plays it with every answer right,
 * the rank page (/challengeRank) lists that player first, and their history (/challengeHistory) the
 * challenge with that rank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChallengeTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aChallengeIsCreatedJoinedByPinPlayedAndRanked() = withStubServer("line-token-11a") { server ->
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CreateChallengeDialog.launch(host, 101L, ExerciseType.ORAL.type, ChallengeExample())
        ShadowLooper.idleMainLooper()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<CreateChallengeDialog>().single()
        dialog.requireView().findViewById<View>(R.id.create_button).performClick()
        waitForMainLooper { shadowOf(host).peekNextStartedActivity() != null }
        val created = Robolectric.buildActivity(ChallengeDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val challenge = server.challenge.challenges.values.single()
        val pin = challenge.get("pinCode").asString
        assertEquals(pin, created.findViewById<android.widget.TextView>(app.res.ViewIds.tv_code).text.toString())

        runBlocking { CheckMathApi.getApiService().login("line-token-11b", LoginType.LINE.type) }
        assertTrue(UrlRouter.open(host, "native://checkmath/challengeDetail?pinCode=$pin"))
        Robolectric.buildActivity(ChallengeDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The play, as OralExerciseActivity runs it in the CHALLENGE category, then its result page.
        val challengeId = challenge.get("id").asLong
        val play = OralExerciseViewModel(ChallengeOralExerciseRepo(challengeId, "Bea") as ExerciseRepo<OralQuestionVO>)
        play.loadData()
        waitForMainLooper { play.getQuestionCount() > 0 }
        play.reset()
        repeat(play.getQuestionCount()) {
            play.submitAnswer(play.getCurrentAnswers()!!.first(), null)
            play.goToNext()
            ShadowLooper.idleMainLooper()
        }
        val result = ChallengeResultViewModel()
        result.submitExercise(play.submitExercise()!!)
        waitForMainLooper { result.uploadResult.value != null }

        assertTrue(UrlRouter.open(host, "native://checkmath/challengeRank?challengeId=$challengeId"))
        val rank = Robolectric.buildActivity(ChallengeRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitForMainLooper { ViewModelProvider(rank)[ChallengeRankViewModel::class.java].state.value?.challengeVo != null }
        val ranking = ViewModelProvider(rank)[ChallengeRankViewModel::class.java].state.value!!.challengeVo!!.rankingVOList!!
        assertEquals("Bea", ranking.first().nickname)
        assertTrue(ranking.first().curUser)

        assertTrue(UrlRouter.open(host, "native://checkmath/challengeHistory"))
        val history = Robolectric.buildActivity(ChallengeHistoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val all = history.supportFragmentManager.fragments.filterIsInstance<ChallengeHistoryFragment>().first()
        val listed = { ViewModelProvider(all)[ChallengeHistoryViewModel::class.java].state.value!!.dataList.filterIsInstance<ChallengeHistory>() }
        waitForMainLooper { listed().isNotEmpty() }
        assertEquals(challengeId, listed().single().challengeId)
        assertEquals(1, listed().single().rank)
    }
}
