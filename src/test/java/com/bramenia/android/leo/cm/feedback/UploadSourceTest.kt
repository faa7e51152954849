package com.bramenia.android.leo.cm.feedback

import android.widget.EditText
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.feedback.fragment.UploadSourceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.clickText
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.shownDialogWith
import testsupport.startedScreen
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Job 19, question-source upload: a workbook named with its ISBN on the screen that
 * /uploadQuestionSource opens is stored by the server; the success dialog's "upload" goes on to
 * the book's page upload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UploadSourceTest {

    @Test
    fun workbookIsUploadedByIsbn() = withStubServer("line-token-19u") { server ->
        val screen = openRoute("native://checkmath/uploadQuestionSource", UploadQuestionSourceActivity::class.java)
        val book = screen.supportFragmentManager.fragments.filterIsInstance<UploadSourceFragment>().first { it.isResumed }
        book.requireView().findViewById<EditText>(R.id.edit_feedback).setText("Maths workbook 3")
        book.requireView().findViewById<EditText>(R.id.tv_isbn).setText("9780306406157")
        screen.findViewById<android.view.View>(FeedbackId.btn_upload).performClick()
        val go = screen.getString(app.res2.StringResourceIds.question_source_go_upload)
        waitWhileTimePasses { shownDialogWith(go) != null }
        clickText(shownDialogWith(go)!!.window!!.decorView, go)
        val next = startedScreen(screen, UploadBookActivity::class.java)
        assertEquals("9780306406157", server.misc.sources.single().get("isbn").asString)
        assertTrue(screenTexts(next.window.decorView).any { it.endsWith("9780306406157") })

    }
}
