/*
 * Asks the stub server for a worksheet PDF through the same helper the preview uses, then starts
 * the e-mail screen from a bare host with the returned URL. It types an address and sends it. The
 * server's outbox must then hold exactly one message carrying the typed address and that same URL,
 * and the success dialog must be on screen.
 */
package com.bramenia.android.leo.cm.business.print

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.print.preview.PdfPreviewArgs
import com.bramenia.android.leo.cm.business.print.preview.share.PdfSendEmailActivity
import com.bramenia.android.leo.cm.business.print.preview.share.PdfSendSuccessDialog
import com.bramenia.android.leo.cm.business.print.preview.utils.PdfGenerateHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.assertDrawnWhole
import testsupport.firstView
import testsupport.shownDialogWith
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/** The worksheet by e-mail: the address typed on PdfSendEmailActivity gets the PDF the server made, and the sent dialog says so. */
@RunWith(RobolectricTestRunner::class)
class PdfSendEmailTest {

    @Test
    fun worksheetIsMailedToTheTypedAddress() = withStubServer("line-token-13m") { server ->
        val url = runBlocking { PdfGenerateHelper.generatePdf(PdfPreviewArgs(101, "Addition within 10", 1, 20, 1, 1), MutableLiveData()) }
        val preview = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PdfSendEmailActivity.start(preview, url, "Addition within 10", 101) // as the preview's e-mail button does
        val screen = startedScreen(preview, PdfSendEmailActivity::class.java)
        screen.findViewById<EditText>(R.id.edit_email).setText("parent@mail.example")
        // The tap on tv_email triggers the send of the address typed just before.
        tap(screen.findViewById(R.id.tv_email))
        // Advances time until the success dialog fragment has been added.
        waitWhileTimePasses { screen.supportFragmentManager.fragments.any { it is PdfSendSuccessDialog } }
        // The sent dialog tells it in words, drawn whole.
        assertDrawnWhole(firstView<TextView>(shownDialogWith("Sent successfully")!!.findViewById(R.id.ll_root))!!)
        // single() fails if the server received no message or more than one.
        assertEquals("parent@mail.example", server.print.outbox.single().get("mail").asString)
        assertEquals(url, server.print.outbox.single().get("url").asString)
    }
}
