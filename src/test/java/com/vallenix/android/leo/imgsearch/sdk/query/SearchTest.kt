/*
 * Drives the app's search screens under Robolectric against the stub server, each test inside
 * withStubServer with a signed-in user. photoSearch gives a page image straight to the camera
 * fragment's host, then follows each started activity from the search screen through the scan
 * screen to the result screen. shownPage and addToWrongBook then act on the result's web view
 * through pageCalls, which calls the web view's bridge as the page's script would. typed opens the
 * word-search route and presses search; its tests then follow the text result or the calculator
 * tip. The stub server's request log shows which calls were made, and its check history gives the
 * query ids.
 */
package com.vallenix.android.leo.imgsearch.sdk.query

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bramenia.android.leo.camera.CameraFragmentV2
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckScanActivity
import com.vallenix.android.leo.imgsearch.sdk.query.activity.QueryResultActivity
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
import testsupport.buyVip
import testsupport.firstView
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Photo and text search. native://leo/camera?tabName=search opens the search camera; its
 * photo goes through the scan screen (POST check/search/v2) to the result screen, one page per
 * question found, each answered by its token (POST questions). /wordSearch searches typed text:
 * a question opens the text result screen, a sum the calculator. Adding a found question to the
 * wrong book is behind the VIP gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    /** The search camera's shot of a page with [text] on it, through the scan screen to the result screen. */
    private fun photoSearch(server: stubserver.StubServer, text: String): QueryResultActivity {
        // The camera fragment sits two levels down, among SearchCameraFragment's child fragments;
        // single() fails the test if either one is missing or doubled.
        val search = openRoute("native://leo/camera?tabName=search", SearchActivity::class.java)
        val camera = search.supportFragmentManager.fragments.filterIsInstance<SearchCameraFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<CameraFragmentV2>().single()
        // The camera device is a stand-in: the shot is handed to the camera's host as the device's comes back.
        camera.host!!.onPictureTaken(BitmapFactory.decodeStream(server.check.page(text).inputStream()))
        // startedScreen takes the intent the search screen started after the picture and asserts
        // that it names the scan screen.
        val scan = startedScreen(search, CheckScanActivity::class.java)
        // The result screen is taken from the scan screen only once the scan screen is finishing,
        // by which point it has started the next screen.
        waitForMainLooper { scan.isFinishing }
        return startedScreen(scan, QueryResultActivity::class.java)
    }

    /**
     * Two lines of sums give two questions, so the test expects two result fragments and the
     * questions request that answers them by token.
     */
    @Test
    fun photoSearchShowsEachQuestionFound() = withStubServer("line-token-1") { server ->
        val result = photoSearch(server, "25+17=\n6×7=")
        // This is a lambda so that each check reads the fragment list again, since pages are added
        // while the looper runs.
        val pages = { result.supportFragmentManager.fragments.filterIsInstance<QueryResultFragment>() }
        // The wait covers both the page count and the questions call, because either one can come
        // last.
        waitForMainLooper { pages().size == 2 && server.requestLog.contains("POST /leo-cm-oral/android/evaluations/questions") }
        assertEquals(2, pages().size)
        assertTrue(server.requestLog.contains("POST /leo-cm-oral/android/evaluations/check/search/v2"))
        assertTrue(server.requestLog.contains("POST /leo-cm-oral/android/evaluations/questions"))
    }

    /** The web view of the page that [result] shows, once it is resumed. */
    private fun shownPage(result: QueryResultActivity): WebView {
        // Several result fragments can exist at once, so the resumed one is taken as the page on
        // screen.
        waitForMainLooper { result.supportFragmentManager.fragments.any { it is QueryResultFragment && it.isResumed } }
        val page = result.supportFragmentManager.fragments.filterIsInstance<QueryResultFragment>().first { it.isResumed }
        // This is the first WebView under the page's view; `!!` fails the test if the page has
        // none.
        return firstView(page.requireView(), WebView::class.java)!!
    }

    @Test
    fun addingAQuestionToTheWrongBookNeedsVip() = withStubServer("line-token-1") { server ->
        val result = photoSearch(server, "25+17=")
        // No VIP is bought in this test, so the add command must open the purchase screen rather
        // than the label sheet.
        pageCalls(shownPage(result), "Query_AddWrongBook", mapOf("wrongBookKey" to "q:0", "trigger" to "added"))
        waitForMainLooper { shadowOf(result).peekNextStartedActivity() != null }
        val gate = shadowOf(result).nextStartedActivity
        assertEquals(VipPurchaseActivity::class.java.name, gate.component!!.className)
        // The gate must come before any request: not one errorbook/add call may appear in the log.
        assertTrue(server.requestLog.none { it.contains("errorbook/add") })
    }

    /** The result page's "add to wrong book" with [key] (the page's payload), and the label sheet's confirm. */
    private fun addToWrongBook(server: stubserver.StubServer, screen: FragmentActivity, web: WebView, key: String) {
        // Counting before the add makes the last wait need a new errorbook/add call, not one left
        // from an earlier add in the same test.
        val before = server.requestLog.count { it.contains("errorbook/add") }
        pageCalls(web, "Query_AddWrongBook", mapOf("wrongBookKey" to key, "trigger" to "added"))
        // The sheet is found by its class name used as the fragment tag; `as?` gives null until it
        // has been added.
        val sheet = { screen.supportFragmentManager.findFragmentByTag(QuerySelectLabelDialog::class.java.name) as? QuerySelectLabelDialog }
        // The sheet's view appears only after delayed work, so time is advanced rather than the
        // looper only idled.
        waitWhileTimePasses { sheet()?.view != null }
        tap(sheet()!!.requireView().findViewById(com.vallenix.android.leo.imgsearch.sdk.ViewIdRes.tv_confirm))
        waitWhileTimePasses { server.requestLog.count { it.contains("errorbook/add") } > before }
    }

    /**
     * Adds one photo question and one typed question to the wrong book, then expects the
     * wrong-book list to show the typed question's text and one loaded image.
     */
    @Test
    fun questionsAddedFromSearchesAreListedInTheWrongBook() = withStubServer("line-token-2w") { server ->
        buyVip("2w")
        val result = photoSearch(server, "25+17=")
        val page = shownPage(result)
        // The check history must hold exactly one entry (single), and the last record in its list
        // carries the photo search's queryId; index 0 picks the first question found.
        val photoQuery = server.check.history.values.single().last().get("queryId").asString
        addToWrongBook(server, result, page, """{"queryId":"$photoQuery","index":0}""")

        val search = typed("Why is the sky blue")
        waitForMainLooper { shadowOf(search).peekNextStartedActivity() != null }
        val text = startedScreen(search, TextSearchResultActivity::class.java)
        // The same list is read again after the text search, so its last record is now that
        // search's.
        val textQuery = server.check.history.values.single().last().get("queryId").asString
        // The text result's key has no index, only the queryId.
        addToWrongBook(server, text, firstView(text.window.decorView, WebView::class.java)!!, """{"queryId":"$textQuery"}""")

        val book = openRoute("native://checkmath/wrongBook", WrongBookActivity::class.java)
        val list = book.findViewById<RecyclerView>(com.bramenia.android.leo.cm.wrongbook.R.id.recycler_view)
        waitWhileTimePasses { list.childCount >= 3 } // the date row and the two items
        assertTrue(screenTexts(list).toString(), "Why is the sky blue" in screenTexts(list))
        // single { it.isShown } fails unless exactly one row shows an ImageView with this id.
        val image = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ImageView>(R.id.image) }.single { it.isShown }
        // The image loads after the row is laid out, so the check waits until the drawable is a
        // BitmapDrawable.
        waitWhileTimePasses { image.drawable is BitmapDrawable }
        assertTrue(image.width > 0 && image.height > 0 && (image.drawable as BitmapDrawable).bitmap != null)
    }

    /**
     * Checks that the camera and text tabs each bring their own page into the pager's view.
     */
    @Test
    fun eachTabShowsItsPage() = withStubServer("line-token-1") {
        val search = openRoute("native://leo/camera?tabName=search", SearchActivity::class.java)
        // A page counts as shown only when its view is visible and its left edge equals the
        // ViewPager's scrollX, that is, when the pager has scrolled to it.
        val shown = { page: Class<*> -> search.supportFragmentManager.fragments.single { page.isInstance(it) }.requireView().let { it.isShown && it.left == search.findViewById<ViewPager>(R.id.view_pager).scrollX } }
        assertTrue(shown(SearchCameraFragment::class.java))

        // tap idles the main looper after the touch, so the pager's move has run by the next
        // assertion.
        tap(search.findViewById(R.id.ll_text))
        assertTrue(shown(TextSearchFragment::class.java))
        tap(search.findViewById(R.id.ll_camera))
        assertTrue(shown(SearchCameraFragment::class.java))
    }

    @Test
    fun typedQuestionOpensTheTextResult() = withStubServer("line-token-1") {
        val search = typed("Why is the sky blue")
        // The text result screen is started only after the search call returns, which is why the
        // check waits for a started activity.
        waitForMainLooper { shadowOf(search).peekNextStartedActivity() != null }
        val result = startedScreen(search, TextSearchResultActivity::class.java)
        assertEquals("Why is the sky blue", result.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun typedSumOpensTheCalculator() = withStubServer("line-token-1") {
        // "12+7" is a sum, so the search shows the calculate tip instead of opening the text
        // result.
        val search = typed("12+7")
        // The calculate tip stays up two seconds before the calculator opens.
        waitForMainLooper { search.supportFragmentManager.fragments.any { it is TextSearchCalculateTipDialog } }
        val tip = search.supportFragmentManager.fragments.filterIsInstance<TextSearchCalculateTipDialog>().single().requireView()
        assertEquals(listOf("Go to calculator"), screenTexts(tip))
        // Advancing the clock by two seconds runs the delayed start of the calculator.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val calculator = shadowOf(search).nextStartedActivity
        assertEquals(CMSimpleWebActivity::class.java.name, calculator.component!!.className)
        // The sum travels URL-encoded, so "12+7" ends the url as latex=12%2B7.
        assertTrue(calculator.getStringExtra("url")!!.endsWith("latex=12%2B7"))
    }

    /** Opens /wordSearch with the text and presses the search button. */
    private fun typed(text: String): SearchActivity {
        // Uri.encode keeps spaces and "+" intact in the query; for example, "12+7" becomes
        // content=12%2B7.
        val search = openRoute("native://checkmath/wordSearch?content=" + android.net.Uri.encode(text), SearchActivity::class.java)
        search.supportFragmentManager.fragments.filterIsInstance<TextSearchFragment>().single()
            .requireView().findViewById<View>(R.id.submit_button).let { tap(it) }
        return search
    }
}
