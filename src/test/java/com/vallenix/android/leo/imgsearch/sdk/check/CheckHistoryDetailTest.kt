/*
 * Checks a two-sum page through the query source so the test server holds one past check, then
 * opens the history route and waits for the resumed tab's view model to list it. Tapping the row
 * opens CheckResultActivity, whose marked photo must load before the title and sheet are read. The
 * sheet starts hidden, and only the title bar tap reveals it, with one page for each sum that is
 * not right.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bramenia.android.leo.cm.R
import com.vallenix.android.leo.imgsearch.sdk.history.QueryHistoryActivity
import com.vallenix.android.leo.imgsearch.sdk.history.QueryHistoryFragment
import com.vallenix.android.leo.imgsearch.sdk.history.QueryHistoryViewModel
import com.vallenix.android.leo.imgsearch.sdk.logic.CheckMathQuerySource
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.firstView
import testsupport.initRoutes
import testsupport.openRoute
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * A past check's detail: a check opened from the history (/checkHistory) shows its marked
 * photo, and a tap on its title bar opens the page's detail sheet on the sum not right.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckHistoryDetailTest {

    @Test
    fun titleTapOpensThePastChecksDetail() = withStubServer("line-token-1") { server ->
        val photo = BitmapFactory.decodeStream(server.check.page("12+7=19\n8×6=46").inputStream())
        initRoutes()
        runBlocking { CheckMathQuerySource().queryImage(photo) }
        val history = openRoute("native://checkmath/checkHistory", QueryHistoryActivity::class.java)
        // The history screen may hold more than one tab fragment; the resumed one is the tab on
        // show.
        val tab = history.supportFragmentManager.fragments.filterIsInstance<QueryHistoryFragment>().first { it.isResumed }
        waitForMainLooper { ViewModelProvider(tab)[QueryHistoryViewModel::class.java].state.value!!.dataList.isNotEmpty() }
        tap(firstView(tab.requireView(), RecyclerView::class.java)!!.findViewHolderForAdapterPosition(1)!!.itemView) // under its date
        val result = startedScreen(history, CheckResultActivity::class.java)
        val page = firstView(result.window.decorView, OralEvaluateViewV2::class.java)
        waitForMainLooper { page?.bitmap != null }
        val sheet = result.findViewById<View>(R.id.layout_coordinator)
        // Before the title tap the detail sheet is gone, so the change to VISIBLE below can only
        // come from that tap.
        assertEquals(View.GONE, sheet.visibility)
        val title = result.findViewById<TextView>(R.id.tv_main_title) // the check's title, its right count put in
        assertEquals("1 of 2 right", title.text.toString().trim())
        // The title is checked for size as well as text, so a title laid out with zero width
        // fails.
        assertTrue(title.isShown && title.width > 0)

        tap(result.binding.titleBar)
        waitForMainLooper { sheet.visibility == View.VISIBLE }
        assertEquals(1, result.findViewById<ViewPager>(R.id.bottom_view_pager).adapter!!.count) // the wrong sum's detail
    }
}
