/*
 * Goes from the print list through the settings to the preview against the stub server. Along the
 * way it checks the list's tabs, the PDF generation and download requests, and the page count the
 * preview's PDF view reports. The pdfium plugin files must exist before the list opens, so
 * pdfiumInstalled runs first. Native graphics and a fixed screen size give real text measurement,
 * which the one-line tab check needs.
 */
package com.bramenia.android.leo.cm.business.print

import android.view.View
import android.widget.TextView
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.print.list.PrintListActivity
import com.bramenia.android.leo.cm.business.print.preview.PrintPreviewActivity
import com.bramenia.android.leo.cm.business.print.setting.PrintSettingActivity
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.clickText
import testsupport.firstView
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Print worksheets: the list that /practicePrintList opens shows the server's knowledge
 * points; one chosen and printed is generated and downloaded as a PDF for the preview, whose
 * e-mail button sends a signed-in user who has not paid to the VIP purchase page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PrintWorksheetTest {

    @Test
    fun chosenPointIsPreviewedAndEmailIsBehindVip() = withStubServer("line-token-13") { server ->
        pdfiumInstalled()
        val list = openRoute("native://checkmath/practicePrintList", PrintListActivity::class.java)
        // Advances time until the server's knowledge points appear as text on the list.
        waitWhileTimePasses { "Addition within 10" in screenTexts(list.window.decorView) }
        // Each type's tab shows its word whole, on one line.
        val tabs = list.findViewById<TabLayout>(R.id.tab_layout)
        // Every tab must have a custom view whose tv_text lays out on a single line; a word that
        // wraps gives a count of 2.
        for (i in 0 until tabs.tabCount) assertEquals(1, tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_text).lineCount)
        clickText(list.window.decorView, "Addition within 10")

        val setting = startedScreen(list, PrintSettingActivity::class.java)
        // btn_print starts the preview, which then sends the generation request and downloads the
        // PDF.
        tap(setting.findViewById(R.id.btn_print))
        val preview = startedScreen(setting, PrintPreviewActivity::class.java)
        val email = preview.findViewById<View>(R.id.ll_email)
        // Once a stub PDF path has been fetched, the generation POST must already be in the log.
        waitWhileTimePasses { server.requestLog.any { it.startsWith("GET /stub/pdf/") } }
        assertTrue(server.requestLog.contains("POST /leo-cm-pdf/android/pdf/exam/pdf"))
        // The worksheet the server made, one page as asked, shown by the preview's PDF view.
        waitWhileTimePasses { (firstView<PDFView>(preview.window.decorView)?.pageCount ?: 0) > 0 }
        assertEquals(1, firstView<PDFView>(preview.window.decorView)!!.pageCount)
        tap(email)
        // nextStartedActivity takes the first intent the preview recorded, so a different activity
        // started earlier would fail the check.
        val next = shadowOf(preview).nextStartedActivity
        assertTrue(next.component!!.className == VipPurchaseActivity::class.java.name)
    }

    /**
     * A device where the preview's pdfium plugin was downloaded and verified before: its libraries
     * are in place, here empty host libraries (the engine is the PdfiumCore stand-in in stubs/).
     */
    private fun pdfiumInstalled() {
        // mkdirs returns normally when the directory already exists, so repeated runs in one
        // process reuse it.
        val dir = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().filesDir, "pdfium").apply { mkdirs() }
        for (lib in listOf("libmodpng.so", "libmodft2.so", "libmodpdfium.so", "libjniPdfium.so")) {
            // Each library is built by the host's gcc as a shared object from /dev/null read as C
            // source, so gcc must be on the PATH. waitFor blocks until gcc exits, so the files
            // exist before the list opens.
            ProcessBuilder("gcc", "-shared", "-o", java.io.File(dir, lib).path, "-x", "c", "/dev/null").inheritIO().start().waitFor()
        }
    }
}
