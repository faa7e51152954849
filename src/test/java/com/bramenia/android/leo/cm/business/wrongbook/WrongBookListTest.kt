package com.bramenia.android.leo.cm.business.wrongbook

import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.cm.business.wrongbook.detail.WrongBookDetailActivity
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
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.tapChild
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Job 12, the wrong-question book: a question added to the book (as "add to wrong book" on a search
 * result does) is listed on the screen that /wrongBook opens, and a tap on it opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
class WrongBookListTest {

    @Test
    fun addedQuestionIsListedAndOpens() = withStubServer("line-token-12") { server ->
        // A typed question searched, then added to the book from its result (as the result page does).
        val api = "https://" + app.hosts.HostConfig.getApiDomain()
        val search = Request.Builder().url("$api/leo-cm-oral/android/evaluations/check/question/content")
            .post(FormBody.Builder().add("content", "3+4").build()).build()
        val queryId = RetrofitFactoryV2.okHttpClient.newCall(search).execute().use {
            JsonParser.parseString(it.body()!!.string()).asJsonObject.get("queryId").asString
        }
        val body = RequestBody.create(MediaType.parse("application/json"), """{"queryId":"$queryId"}""")
        RetrofitFactoryV2.okHttpClient.newCall(Request.Builder().url("$api/leo-cm-oral/android/errorbook/add").post(body).build()).execute().close()

        val book = openRoute("native://checkmath/wrongBook", WrongBookActivity::class.java)
        val list = book.findViewById<RecyclerView>(com.bramenia.android.leo.cm.wrongbook.R.id.recycler_view)
        waitWhileTimePasses { (list.adapter?.itemCount ?: 0) >= 2 } // the date row and the item
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(server.requestLog.contains("GET /leo-cm-error-book/android/error-book/load-more"))

        tapChild(list, 1)
        val detail = startedScreen(book, WrongBookDetailActivity::class.java)
        waitWhileTimePasses { "1/1" in screenTexts(detail.window.decorView) }
        assertTrue(screenTexts(detail.window.decorView).toString(), "1/1" in screenTexts(detail.window.decorView))
    }
}
