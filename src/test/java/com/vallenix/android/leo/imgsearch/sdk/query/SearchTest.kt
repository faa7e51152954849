package com.vallenix.android.leo.imgsearch.sdk.query

import android.view.View
import android.widget.TextView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import com.vallenix.android.leo.imgsearch.sdk.query.activity.SearchActivity
import com.vallenix.android.leo.imgsearch.sdk.query.activity.TextSearchResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testsupport.initRoutes
import testsupport.openLink
import testsupport.startNext
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Job 2, photo and text search. native://leo/camera?tabName=search opens the search camera; its
 * photo goes through the scan screen (POST check/search/v2) to the result screen, one page per
 * question found, each answered by its token (POST questions). /wordSearch searches typed text:
 * a question opens the text result screen, a sum the calculator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    @Test
    fun typedQuestionOpensTheTextResult() = withStubServer("line-token-1") {
        val search = typed("Why is the sky blue")
        waitForMainLooper { shadowOf(search).peekNextStartedActivity() != null }
        val result = startNext(search) as TextSearchResultActivity
        assertEquals("Why is the sky blue", result.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun typedSumOpensTheCalculator() = withStubServer("line-token-1") {
        val search = typed("12+7")
        // The calculate tip stays up two seconds before the calculator opens.
        waitForMainLooper { search.supportFragmentManager.fragments.any { it is TextSearchCalculateTipDialog } }
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val calculator = shadowOf(search).nextStartedActivity
        assertEquals(CMSimpleWebActivity::class.java.name, calculator.component!!.className)
        assertTrue(calculator.getStringExtra("url")!!.endsWith("latex=12%2B7"))
    }

    /** Opens /wordSearch with the text and presses the search button. */
    private fun typed(text: String): SearchActivity {
        initRoutes()
        val search = openLink("native://checkmath/wordSearch?content=" + android.net.Uri.encode(text)) as SearchActivity
        search.supportFragmentManager.fragments.filterIsInstance<TextSearchFragment>().single()
            .requireView().findViewById<View>(R.id.submit_button).performClick()
        return search
    }
}
