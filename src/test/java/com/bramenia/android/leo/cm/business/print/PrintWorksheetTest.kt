package com.bramenia.android.leo.cm.business.print

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.business.print.list.PrintListViewModel
import com.bramenia.android.leo.cm.business.print.preview.PdfMailRequest
import com.bramenia.android.leo.cm.business.print.preview.PdfPreviewArgs
import com.bramenia.android.leo.cm.business.print.preview.PdfState
import com.bramenia.android.leo.cm.business.print.preview.utils.PdfGenerateHelper
import com.bramenia.cm.network.RetrofitFactoryV2
import kotlinx.coroutines.runBlocking
import okhttp3.Request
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
 * Job 13, print worksheets: the print list loads the knowledge-point cards, a PDF is generated for
 * a chosen point and fetched, and it is sent by e-mail as PdfSendEmailActivity sends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrintWorksheetTest {

    @Test
    fun chosenPointIsPrintedAndMailed() {
        initAppParts()
        val server = StubServerLink.startForApp()
        try {
            val list = PrintListViewModel()
            list.fetchData()
            val deadline = System.currentTimeMillis() + 10_000
            while (list.units.value == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val unit = list.units.value!!.values.flatten().first { !it.knowledgePoints.isNullOrEmpty() }
            val point = unit.knowledgePoints!!.first()

            val state = MutableLiveData<PdfState>()
            val args = PdfPreviewArgs(point.id, point.name, 1, 20, unit.exerciseType, 1)
            val url = runBlocking { PdfGenerateHelper.generatePdf(args, state) }
            assertEquals(PdfState.generateComplete, state.value)
            RetrofitFactoryV2.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
                assertTrue(it.body()!!.string().startsWith("%PDF"))
            }

            runBlocking {
                CheckMathApi.getExerciseService().sendPdfEmail(PdfMailRequest("parent@mail.example", point.name, point.name, 1, url))
            }
            assertEquals(1, server.print.outbox.size)
        } finally {
            server.stop()
        }
    }
}
