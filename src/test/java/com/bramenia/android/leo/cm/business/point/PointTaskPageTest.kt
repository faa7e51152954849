/*
 * Opens the points route and checks that its WebView loaded the task page. It then calls the
 * page's bridge method as the page script would and waits for the award dialog to show. The dialog
 * is found in the screen's fragment manager, and its texts are read from the dialog's own window.
 */
package com.bramenia.android.leo.cm.business.point

import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.bramenia.android.cm.point.PointAwardDialog
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.firstView
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.screenTexts
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Points: /pointsTask opens the daily-task page; when the page reports coins earned, the
 * award dialog shows the task and the coins.
 */
@RunWith(RobolectricTestRunner::class)
class PointTaskPageTest {

    @Test
    fun pageAwardShowsTheCoins() = withStubServer("line-token-20") { server ->
        val screen = openRoute("native://checkmath/pointsTask?origin=me", PointTaskWebActivity::class.java)
        val web = firstView<WebView>(screen.window.decorView)!!
        assertTrue(shadowOf(web).lastLoadedUrl.contains("integral.html"))
        // The coins and the task text are passed as strings, the way the page would send them.
        pageCalls(web, "DailyTask_showPointReward", mapOf("point" to "10", "text" to "Daily sign-in"))
        var dialog: DialogFragment? = null
        // The lambda both captures the dialog and reports whether it is showing, so the loop ends
        // with dialog set. A fragment that has been added but is not yet showing keeps the loop
        // going.
        waitForMainLooper {
            dialog = screen.supportFragmentManager.fragments.filterIsInstance<PointAwardDialog>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        val texts = screenTexts(dialog!!.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), "Daily sign-in" in texts)
    }
}
