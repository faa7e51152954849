package com.bramenia.android.leo.cm.qa.community

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.qa.community.rank.CommunityRankActivity
import com.bramenia.android.leo.cm.qa.community.rank.CommunityRankFragment
import com.bramenia.android.leo.cm.qa.community.rank.CommunityRankViewModel
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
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
 * Job 18, community Q&A: a question asked on /communityAskQuestion is published to the server, and
 * the contributor ranking (/communityRankList) then puts the asker first today with the points of
 * one question.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommunityTest {

    @Test
    fun anAskedQuestionIsPublishedAndRanked() = withStubServer("line-token-18") { server ->
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(UrlRouter.open(host, "native://checkmath/communityAskQuestion?text=How%20many%20apples%20are%203%2B4%3F&origin=test"))
        val ask = Robolectric.buildActivity(CommunityAskActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ask.findViewById<View>(R.id.tv_publish).performClick()
        ShadowLooper.idleMainLooper()
        val confirm = ask.supportFragmentManager.fragments.filterIsInstance<LeoAlertDialog>().single()
        confirm.dialog!!.findViewById<View>(R.id.btn_positive).performClick()
        waitForMainLooper { ask.isFinishing }
        assertEquals("How many apples are 3+4?", server.community.questions.single().get("questionsText").asString)

        assertTrue(UrlRouter.open(host, "native://checkmath/communityRankList"))
        val rank = Robolectric.buildActivity(CommunityRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val today = rank.supportFragmentManager.fragments.filterIsInstance<CommunityRankFragment>().first()
        val self = { ViewModelProvider(today)[CommunityRankViewModel::class.java].state.value!!.rankData.selfRankInfo }
        waitForMainLooper { self() != null }
        assertEquals(1, self()!!.rank)
        assertEquals(5, self()!!.rankEmpiric)
    }
}
