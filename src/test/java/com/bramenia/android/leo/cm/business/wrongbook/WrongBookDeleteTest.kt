/*
 * Drives the wrong book's delete flow from start to finish against the stub server.
 * addSearchedQuestion puts one question into the book over HTTP. The test then opens the list,
 * switches it to arranging, checks the one item and deletes it through the confirmation dialog. It
 * checks both the emptied list and the server's store. The label tests in this package reuse
 * addSearchedQuestion, and each test calls it only after it has signed a user in.
 */
package com.bramenia.android.leo.cm.business.wrongbook

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.business.wrongbook.list.WrongBookActivity
import com.bramenia.cm.network.RetrofitFactoryV2
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.buyVip
import testsupport.clickText
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.shownDialogWith
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/** Adds a searched question to the signed-in user's wrong book, as a search result's "add to wrong book" does. */
fun addSearchedQuestion(content: String) {
    // Both requests use the domain from HostConfig and the client from RetrofitFactoryV2, the same
    // ones the app's own calls go through.
    val api = "https://" + app.hosts.HostConfig.getApiDomain()
    val search = Request.Builder().url("$api/leo-cm-oral/android/evaluations/check/question/content")
        .post(FormBody.Builder().add("content", content).build()).build()
    // The search answers a JSON object whose queryId names the searched question. use closes the
    // response once its body is read. A missing body or a missing queryId throws here, so the test
    // fails during setup.
    val queryId = RetrofitFactoryV2.okHttpClient.newCall(search).execute().use {
        JsonParser.parseString(it.body()!!.string()).asJsonObject.get("queryId").asString
    }
    // The add call takes only that queryId as a JSON body. Its response is closed unread, so a
    // failed add shows up later, when the list waits for its rows.
    val body = RequestBody.create(MediaType.parse("application/json"), """{"queryId":"$queryId"}""")
    RetrofitFactoryV2.okHttpClient.newCall(Request.Builder().url("$api/leo-cm-oral/android/errorbook/add").post(body).build()).execute().close()
}

/**
 * The wrong-question book's delete: for a VIP user, on /wrongBook the title's edit starts arranging, the
 * row's check mark selects it (Delete shows the count), Delete and the confirmation delete it on the server and empty the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WrongBookDeleteTest {

    @Test
    fun arrangedItemIsDeleted() = withStubServer("line-token-12d") { server ->
        buyVip("12") // arranging the book is VIP's in a VIP region
        addSearchedQuestion("5+6")
        val book = openRoute("native://checkmath/wrongBook", WrongBookActivity::class.java)
        val list = book.findViewById<RecyclerView>(com.bramenia.android.leo.cm.wrongbook.R.id.recycler_view)
        // Position 0 is the date row and position 1 is the item, and the check-mark tap below
        // relies on that order.
        waitWhileTimePasses { (list.adapter?.itemCount ?: 0) >= 2 } // the date row and the item

        clickText(book.window.decorView, book.getString(app.res2.StringResourceIds.wrongs_wrongs_edit))
        // Arranging rebinds the rows, so the test waits until no adapter update or layout is
        // pending. Until then, child 1 may still be the row as it was before arranging.
        waitWhileTimePasses { !list.hasPendingAdapterUpdates() && !list.isLayoutRequested } // rows laid out in arranging
        // The check mark is taken to be the first child of the item's row view.
        tap((list.getChildAt(1) as ViewGroup).getChildAt(0)) // the item's check mark
        // Delete becomes enabled only once an item is selected, so this wait ends when the
        // selection has registered. The button's text then carries the count, here 1.
        waitWhileTimePasses { book.findViewById<View>(ra.R.id.item_bottom_btn_delete).isEnabled }
        assertEquals(listOf("Delete(Correct number 1)"), screenTexts(book.findViewById(ra.R.id.item_bottom_btn_delete)))
        tap(book.findViewById(ra.R.id.item_bottom_btn_delete))
        // shownDialogWith finds the dialog by its message, and !! makes a missing dialog fail here
        // rather than at the click.
        val confirm = shownDialogWith(book.getString(app.res2.StringResourceIds.wrongs_delete_wrongs_confirmation))!!
        clickText(confirm.window!!.decorView, book.getString(app.res2.StringResourceIds.common_delete))

        // The date row goes away together with its last item, so the count falls from 2 straight
        // to 0, not to 1.
        waitWhileTimePasses { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        // Log entries read as method and path, so this checks that the delete went out as an HTTP
        // DELETE to that path.
        assertTrue(server.requestLog.contains("DELETE /leo-cm-error-book/android/error-book/delete"))
        // wrongBook.items is a map of lists, and every list being empty means no item survived on
        // the server, not just on the screen.
        assertTrue(server.wrongBook.items.values.all { it.isEmpty() })
    }
}
