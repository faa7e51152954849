/*
 * Opens the frequent-mistakes route with no grade stored, so the grade chooser comes first.
 * Choosing grade three and confirming in the title bar starts the list screen, whose WebView is
 * then checked for the error-book page.
 */
package com.bramenia.android.leo.cm.business.frequent

import android.widget.TextView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.user.UserDataStore
import com.vallenix.android.leo.bar.LeoTitleBar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.firstView
import testsupport.openRoute
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Frequent mistakes: /frequentQuestion asks a user without a grade for one first; the grade
 * chosen is saved to the profile and the high-frequency page opens.
 */
@RunWith(RobolectricTestRunner::class)
class FrequentQuestionTest {

    @Test
    fun gradeIsAskedFirstThenTheListOpens() = withStubServer("line-token-f") { server ->
        val choose = openRoute("native://checkmath/frequentQuestion", GradeChooseActivity::class.java)
        tap(choose.findViewById<TextView>(R.id.tv_grade_three))
        // The title bar's right-hand text is the confirm action; the !! fails the test if the bar
        // has none.
        tap(choose.findViewById<LeoTitleBar>(R.id.title_bar).getRightTextView()!!)
        // Peeking waits for the intent without consuming it, so startedScreen can still take it.
        waitForMainLooper { shadowOf(choose).peekNextStartedActivity() != null }
        val list = startedScreen(choose, FrequentQuestionListActivity::class.java)
        // The list's page is the first WebView found in its decor view, and its shadow records the
        // last URL loaded.
        val page = shadowOf(firstView<android.webkit.WebView>(list.window.decorView)!!)
        assertTrue(page.lastLoadedUrl.contains("high-freq-errorbook.html"))
    }
}
