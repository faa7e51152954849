/*
 * Checks community Q&A from start to finish. The ask route is opened through UrlRouter with the
 * question's text in the query. The question is published after the first-time guide and a confirm
 * dialog. The rank route is then opened from the same host. Each routed screen is built by hand
 * from the intent the host started, and the stub server's community store links the two halves.
 */
package com.bramenia.android.leo.cm.qa.community

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.router2.UrlRouter
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.qa.community.rank.CommunityRankActivity
import com.bramenia.android.leo.cm.qa.community.rank.CommunityRankFragment
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.clickText
import testsupport.screenTexts
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Community Q&A: a question asked on /communityAskQuestion is published to the server, and
 * the contributor ranking (/communityRankList) then puts the asker first today with the points of
 * one question.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CommunityTest {

    @Test
    fun anAskedQuestionIsPublishedAndRanked() = withStubServer("line-token-18") { server ->
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The text parameter is URL-encoded, and its decoded form is the question the server must
        // store, as checked below.
        assertTrue(UrlRouter.open(host, "native://checkmath/communityAskQuestion?text=How%20many%20apples%20are%203%2B4%3F&origin=test"))
        // Robolectric records the started intent without running it, so the ask screen is built
        // from that intent and made visible for the taps.
        val ask = Robolectric.buildActivity(CommunityAskActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        // A first-time asker is shown the guide's three pages first.
        val guide = ask.supportFragmentManager.fragments.filterIsInstance<GuideDialog>().single()
        // The guide's tv_create button moves to the next page each time and closes the guide on
        // the last, so three taps go through it.
        repeat(3) { tap(guide.requireView().findViewById(R.id.tv_create)) } // Continue, Continue, Ok
        // The test waits until the guide's dialog has stopped showing before publishing.
        waitWhileTimePasses { guide.dialog?.isShowing != true }
        clickText(ask.window.decorView, ask.getString(R.string.community_publish_question))
        val confirm = ask.supportFragmentManager.fragments.filterIsInstance<LeoAlertDialog>().single()
        tap(confirm.dialog!!.findViewById(R.id.btn_positive))
        // The ask screen's finishing marks the publish as done before the server's store is read.
        waitForMainLooper { ask.isFinishing }
        assertEquals("How many apples are 3+4?", server.community.questions.single().get("questionsText").asString)

        assertTrue(UrlRouter.open(host, "native://checkmath/communityRankList"))
        val rank = Robolectric.buildActivity(CommunityRankActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The first rank fragment is taken as today's list.
        val today = rank.supportFragmentManager.fragments.filterIsInstance<CommunityRankFragment>().first()
        // The bar under today's list shows the asker's own place and points.
        val own = today.requireView().findViewById<View>(R.id.bottom_container)
        // The points arrive after the ranking loads, so the bar is waited on for that text.
        waitWhileTimePasses { "5 XP" in screenTexts(own) }
        assertTrue(own.findViewById<View>(R.id.rank_icon).isShown) // first place shows its medal
        // The points are the bar's last text.
        assertEquals("5 XP", screenTexts(own).last())
    }
}
