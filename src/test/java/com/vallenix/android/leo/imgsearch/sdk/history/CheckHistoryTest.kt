/*
 * Seeds the test server with three checks made through the query source, opens the history route,
 * and tracks the resumed tab's view model state. The test enters edit mode from the more menu,
 * selects the middle check by tapping its row, deletes it, and checks both the list and the
 * server's record. It then uses Delete all, confirms it, and expects both sides to be empty. The
 * shown helper waits for a dialog fragment's view to exist, since a dialog builds its content
 * after the tap that opens it.
 */
package com.vallenix.android.leo.imgsearch.sdk.history

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.R
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.logic.CheckMathQuerySource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.assertDrawnWhole
import testsupport.firstView
import testsupport.initRoutes
import testsupport.onScreen
import testsupport.openRoute
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Check history (/checkHistory): past checks are listed on the check tab; in edit mode (more,
 * then Edit) a tap on a check's row selects that check and Delete deletes it on the server (DELETE
 * oral/evaluations), leaving the others; "Delete all" from the more menu, once confirmed, deletes the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckHistoryTest {

    @Test
    fun pastCheckIsListedAndDeleted() = withStubServer("line-token-1") { server ->
        // Photos checked earlier, sent as the check camera sends them.
        initRoutes()
        // Each page is checked in turn, and only the queryId of each result is kept, for
        // comparison with the listed checks.
        val checked = listOf("3+4=7", "5+6=12", "9-2=7").map { sums ->
            runBlocking { CheckMathQuerySource().queryImage(BitmapFactory.decodeStream(server.check.page(sums).inputStream())) }.queryId
        }
        val history = openRoute("native://checkmath/checkHistory", QueryHistoryActivity::class.java)
        val tab = history.supportFragmentManager.fragments.filterIsInstance<QueryHistoryFragment>().first { it.isResumed }
        val list = ViewModelProvider(tab)[QueryHistoryViewModel::class.java].state
        // Only OralEvaluateResultVO items are checks; the data list may hold other items, which is
        // why the row is found by queryId further down.
        val listed = { list.value!!.dataList.filterIsInstance<OralEvaluateResultVO>().map { it.queryId } }
        // Waits for all three checks to load; only the set is compared, not the order.
        waitForMainLooper { listed().size == 3 }
        assertEquals(checked.toSet(), listed().toSet())
        val rows = firstView(tab.requireView(), RecyclerView::class.java)!!
        // Every item in the data list, check or not, has a row in the adapter.
        assertEquals(list.value!!.dataList.size, rows.adapter!!.itemCount)

        // The middle check of the list, selected by a tap on its row and deleted.
        tap(history.findViewById(R.id.tv_cancel))
        // The more menu's arrow lies under the more button's centre, where the menu places it from the button's place on screen.
        val more = onScreen(history.findViewById(R.id.tv_cancel))
        val arrow = onScreen(shown(history.supportFragmentManager.fragments.filterIsInstance<DeleteOptionsDialog>().single(), R.id.arrow))
        // Both are measured on screen: the arrow's horizontal centre must match the button's, and
        // its top must meet the button's bottom.
        assertEquals(listOf(more.centerX(), more.bottom), listOf(arrow.centerX(), arrow.top))
        tap(shown(history.supportFragmentManager.fragments.filterIsInstance<DeleteOptionsDialog>().single(), R.id.batch_delete))
        // The second listed check, so a check is left on each side of the deleted one.
        val meant = listed()[1]
        // The row's position is the check's index in the full data list, not in the filtered list
        // of checks.
        val row = rows.findViewHolderForAdapterPosition(list.value!!.dataList.indexOfFirst { (it as? OralEvaluateResultVO)?.queryId == meant })!!.itemView
        tap(row)
        tap(tab.requireView().findViewById(R.id.item_bottom_btn_delete))
        // The deletion is asynchronous, so the test waits for the list to shrink to two before
        // comparing.
        waitForMainLooper { listed().size == 2 }
        assertEquals((checked - meant).toSet(), listed().toSet())
        // Out of edit mode again, each check's result line is drawn whole within its row, not cut by the padding
        // the selection wrapper clips to ("of 1 right").
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }.filter { it.findViewById<View>(R.id.text) != null }.forEach { cell ->
            val text = cell.findViewById<View>(R.id.text)
            // Only cells that hold a text view are checked, and each one's text must be drawn
            // without clipping.
            assertDrawnWhole(text)
            // The cell's second child is the selection wrapper, and the text's on-screen rectangle
            // must lie inside it.
            assertTrue(onScreen(cell.getChildAt(1)).contains(onScreen(text)))
        }
        assertTrue(server.requestLog.contains("DELETE /leo-cm-oral/android/evaluations"))
        // The server's history map must hold a single entry, and its records must carry exactly
        // the two remaining queryIds.
        assertEquals((checked - meant).toSet(), server.check.history.values.single().map { it.get("queryId").asString }.toSet())

        tap(history.findViewById(R.id.tv_cancel))
        tap(shown(history.supportFragmentManager.fragments.filterIsInstance<DeleteOptionsDialog>().single(), R.id.all_delete))
        // Delete all first asks for confirmation; the positive button carries it out.
        tap(shown(history.supportFragmentManager.fragments.filterIsInstance<LeoAlertDialog>().single(), R.id.btn_positive))
        waitForMainLooper { list.value!!.dataList.isEmpty() }
        assertTrue(list.value!!.dataList.isEmpty())
        // The server's only history entry is empty too, so the deletion reached the server as well
        // as the screen.
        assertTrue(server.check.history.values.single().isEmpty())
    }

    /** The view [id] of [dialog], once it is shown. */
    private fun shown(dialog: DialogFragment, id: Int): View {
        // Looks in the dialog's window first, then in the fragment's own view, so either place
        // where the id lives is found.
        val button = { dialog.dialog?.findViewById<View>(id) ?: dialog.view?.findViewById(id) }
        waitForMainLooper { button() != null }
        return button()!!
    }
}
