/*
 * Starts the router the way a launcher would and lets the main looper run for three seconds of
 * fake time, so the router moves on to home. It then looks for the module texts in home's view
 * tree. The share entry is found by walking up from its label to the nearest clickable ancestor,
 * and the search start is found among all the activities home recorded.
 */
package com.bramenia.android.leo.cm.business.home

import android.content.Intent
import android.view.View
import com.bramenia.android.leo.cm.business.entrance.RouterActivity
import com.vallenix.android.leo.imgsearch.sdk.query.activity.SearchActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testsupport.clickText
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.waitForMainLooper
import testsupport.withStubServer
import java.util.concurrent.TimeUnit

/**
 * The home that the launcher opens for a signed-in user draws every module the server's
 * cm.home.modules names: a tap on the "Snap to solve" entry opens the search, and the share card
 * (Recommend) is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeModulesTest {

    @Test
    fun snapToSolveOpensTheSearchAndTheShareCardShows() = withStubServer("line-token-23m") {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, RouterActivity::class.java.name)
        val router = Robolectric.buildActivity(RouterActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val home = startedScreen(router, HomeActivity::class.java)
        val screen = home.window.decorView
        waitForMainLooper { screenTexts(screen).containsAll(listOf("Snap to solve", "Recommend")) }

        // If no view shows the label, the sequence is empty and first throws. Otherwise the walk
        // stops at the first ancestor with a click listener, and it throws if it reaches the root
        // without finding one.
        val share = generateSequence<View>(findText(screen, "Recommend")) { it.parent as? View }.first { it.hasOnClickListeners() }
        // isShown needs the view and all its ancestors to be visible and attached; a zero size
        // would mean it is attached but not laid out.
        assertTrue(share.isShown && share.width > 0 && share.height > 0)
        clickText(screen, "Snap to solve")
        // Drains every intent home recorded until nextStartedActivity returns null, so the search
        // may be any of them.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), SearchActivity::class.java.name in started)
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text matches
     * exactly. A match deep inside an earlier child wins over a later sibling.
     */
    private fun findText(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
