package com.bramenia.android.leo.cm.business.wrongbook

import android.os.Looper
import com.bramenia.android.leo.cm.business.wrongbook.list.model.BaseErrorBO
import com.bramenia.android.leo.cm.business.wrongbook.list.viewmodel.WrongBookListViewModel
import com.bramenia.cm.network.RetrofitFactoryV2
import com.vallenix.android.solar.recyclerview.EmptyState
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServerLink
import testsupport.initAppParts

/**
 * Job 12, the wrong-question book: a question added to the book (as "add to wrong book" on a search
 * result does) is listed by the book's own list view model, which loads it from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WrongBookListTest {

    @Test
    fun addedQuestionIsListed() {
        // What the app's start does first (LeoCMApplication, StartupInitializer).
        val application = initAppParts()
        val server = StubServerLink.startForApp()
        try {
            val add = "https://" + app.hosts.HostConfig.getApiDomain() + "/leo-cm-oral/android/errorbook/add"
            val body = RequestBody.create(MediaType.parse("application/json"), """{"queryId":"q1","content":"3+4=?"}""")
            RetrofitFactoryV2.okHttpClient.newCall(Request.Builder().url(add).post(body).build()).execute().use {
                assertEquals(200, it.code())
            }

            val viewModel = WrongBookListViewModel()
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.state.value?.pageState !is EmptyState.Success && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val state = viewModel.state.value!!
            assertEquals(EmptyState.Success(false), state.pageState)
            assertEquals(1, state.count)
            val items = state.dataList.filterIsInstance<BaseErrorBO>()
            assertEquals(1, items.size)
            assertTrue(server.requestLog.contains("GET /leo-cm-error-book/android/error-book/load-more"))
        } finally {
            server.stop()
        }
    }
}
