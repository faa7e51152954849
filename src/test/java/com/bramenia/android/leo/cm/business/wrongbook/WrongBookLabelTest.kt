/*
 * Tests the wrong book's two list filters. The label test uses the detail screen's edit menu and
 * its chain of dialogs to file one of two searched questions under a newly created label. shown
 * finds each of those dialogs by using its class name as the fragment tag. The test then checks
 * the label and the filing on the stub server, reopens the list and filters it by the new label.
 * The source test filters one searched question by Exercises and then by Search, expecting it
 * first hidden and then shown. Every step waits on visible state, because dialogs, popups and
 * server answers arrive on later looper turns.
 */
package com.bramenia.android.leo.cm.business.wrongbook

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.business.wrongbook.detail.WrongBookDetailActivity
import com.bramenia.android.leo.cm.business.wrongbook.detail.WrongBookDetailEditDialog
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity
import com.vallenix.android.leo.bar.LeoTitleBar
import com.vallenix.android.leo.imgsearch.sdk.query.QueryCreateLabelDialog
import com.vallenix.android.leo.imgsearch.sdk.query.QuerySelectLabelDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.clickText
import testsupport.onScreen
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.signIn
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * The wrong book's labels: on an item's detail, Edit tag → New tag creates a label
 * (label/create) and the item is filed under it (error-book/modify-label); the list's label
 * filter then offers it and shows that item alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WrongBookLabelTest {

    /**
     * Gives null when no fragment has that tag. type.cast throws if the tag holds a fragment of
     * another class.
     */
    private fun <T : DialogFragment> FragmentActivity.shown(type: Class<T>): T? =
        supportFragmentManager.findFragmentByTag(type.name)?.let { type.cast(it) }

    @Test
    fun itemFiledUnderANewLabelIsFilteredByIt() = withStubServer { server ->
        signIn("line-token-12l")
        addSearchedQuestion("7+8")
        addSearchedQuestion("9+4") // the newest, listed first
        val book = openRoute("native://checkmath/wrongBook", WrongBookActivity::class.java)
        val list = book.findViewById<RecyclerView>(com.bramenia.android.leo.cm.wrongbook.R.id.recycler_view)
        waitWhileTimePasses { (list.adapter?.itemCount ?: 0) >= 3 }
        // Position 1 is the row just under the date row.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val detail = startedScreen(book, WrongBookDetailActivity::class.java)

        val edit = detail.findViewById<LeoTitleBar>(wrongbook.WrongBookIds.title_bar).rightTextView
        tap(edit)
        // The menu's arrow lies under Edit's centre, where the menu places it from Edit's place on screen.
        val arrow = onScreen(detail.shown(WrongBookDetailEditDialog::class.java)!!.requireView().findViewById(com.bramenia.android.leo.cm.R.id.arrow))
        // Exact equality in screen pixels: the centres must share an x value, and the arrow's top
        // must sit exactly on Edit's bottom, so any gap fails.
        assertEquals(listOf(onScreen(edit).centerX(), onScreen(edit).bottom), listOf(arrow.centerX(), arrow.top))
        clickText(detail.shown(WrongBookDetailEditDialog::class.java)!!.requireView(), "Edit tag")
        // The select dialog's view is null until the fragment has created it, so the test waits
        // for that before looking up views in it.
        waitWhileTimePasses { detail.shown(QuerySelectLabelDialog::class.java)?.view != null }
        val select = detail.shown(QuerySelectLabelDialog::class.java)!!
        tap(select.requireView().findViewById(com.vallenix.android.leo.imgsearch.sdk.ViewIdRes.tv_new_tag))
        val create = detail.shown(QueryCreateLabelDialog::class.java)!!.requireView()
        create.findViewById<EditText>(com.vallenix.android.leo.imgsearch.sdk.ViewIdRes.et_label).setText("Fractions")
        tap(create.findViewById(com.bramenia.android.leo.cm.R.id.confirm_button))
        // The test reads the adapter's items rather than the screen, so the new name and its
        // selected flag are found even if that row is off screen.
        waitWhileTimePasses { select.adapter.items.any { it.name == "Fractions" && it.selected } }
        tap(select.requireView().findViewById(com.vallenix.android.leo.imgsearch.sdk.ViewIdRes.tv_confirm))
        // The server is read only after the select dialog has left the fragment manager.
        waitWhileTimePasses { detail.shown(QuerySelectLabelDialog::class.java) == null }
        // single() twice demands exactly one list holding exactly one label, so a duplicate create
        // fails here.
        val label = server.wrongBook.labels.values.single().single()
        assertEquals("Fractions", label.get("name").asString)
        // Items oldest first: the tapped (newest) one is filed under the label.
        assertEquals(listOf(0L, label.get("id").asLong), server.wrongBook.items.values.single().map { it.get("labelId").asLong })

        // The book opened again: its label filter offers the new label and lists that item alone.
        val again = openRoute("native://checkmath/wrongBook", WrongBookActivity::class.java)
        val filtered = again.findViewById<RecyclerView>(com.bramenia.android.leo.cm.wrongbook.R.id.recycler_view)
        // Before any filter is applied, the reopened book shows both items under one date row,
        // three rows in all.
        waitWhileTimePasses { (filtered.adapter?.itemCount ?: 0) >= 3 }
        tap(again.findViewById(wrongbook.WrongBookIds.label_filter_container))
        // The label filter shows a PopupWindow, reached through Robolectric's record of the latest
        // one shown. The choice takes effect when btn_confirm is tapped.
        val popup = org.robolectric.Shadows.shadowOf(again.application).latestPopupWindow.contentView
        clickText(popup, "Fractions")
        tap(popup.findViewById(wrongbookres.R.id.btn_confirm))
        // Filtering keeps one date row and the one filed item, so the count falls from 3 to 2.
        waitWhileTimePasses { filtered.adapter!!.itemCount == 2 }
        // Exactly one visible text equals the label's name.
        assertEquals(listOf("Fractions"), screenTexts(again.window.decorView).filter { it == "Fractions" })
        assertEquals(2, filtered.adapter!!.itemCount) // the date row and the filed item
    }

    /** The list's other filter, by source: Exercises leaves a searched item out, Search lists it. */
    @Test
    fun sourceFilterListsItsSourceAlone() = withStubServer("line-token-12s") { server ->
        addSearchedQuestion("7+8")
        val book = openRoute("native://checkmath/wrongBook", WrongBookActivity::class.java)
        val list = book.findViewById<RecyclerView>(com.bramenia.android.leo.cm.wrongbook.R.id.recycler_view)
        // With one item the list has exactly two rows, so this waits on == rather than >=.
        waitWhileTimePasses { (list.adapter?.itemCount ?: 0) == 2 } // the date row and the item
        // The popup is fetched again on each call, because each tap on the container shows a new
        // latest popup.
        fun filterBy(source: String) {
            tap(book.findViewById(com.bramenia.android.leo.cm.R.id.source_filter_container))
            val popup = org.robolectric.Shadows.shadowOf(book.application).latestPopupWindow.contentView
            clickText(popup, source)
            tap(popup.findViewById(com.bramenia.android.leo.cm.R.id.btn_confirm))
        }
        filterBy("Exercises")
        // Exercises hides the searched item and its date row with it, leaving 0 rows.
        waitWhileTimePasses { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        filterBy("Search")
        // Search brings both rows back.
        waitWhileTimePasses { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf("Search"), screenTexts(book.window.decorView).filter { it == "Search" }) // the filter shows its choice
    }
}
