/*
 * Runs the question-source upload from the form all the way to the history screen, against the
 * stub server. The test fills and submits the resumed form fragment, and the success dialog's go
 * button opens UploadBookActivity. From the page slot it starts the camera screen and feeds it a
 * bitmap through the camera fragment's host. Before uploading, it hands the preview's confirm
 * result back to the book screen by hand. Robolectric neither delivers activity results nor runs
 * started screens by itself, so startedScreen picks up each screen and receiveResult passes
 * results on. Finally, the server's sources and uploads are compared with what the detail and
 * history screens show.
 */
package com.bramenia.android.leo.cm.feedback

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.leo.camera.CameraFragmentV2
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.feedback.fragment.UploadSourceFragment
import com.bramenia.android.leo.cm.feedback.uploadcontent.TakeQuestionPicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.clickText
import testsupport.openRoute
import testsupport.screenTexts
import testsupport.shownDialogWith
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * Question-source upload: a workbook named with its ISBN on the screen that
 * /uploadQuestionSource opens is stored by the server; the success dialog's "upload" goes on to
 * the book's page upload, where a page shot on the camera screen and confirmed on its preview is
 * uploaded to the book's record and drawn on the book's detail page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UploadSourceTest {

    @Test
    fun workbookIsUploadedByIsbn() = withStubServer("line-token-19u") { server ->
        val screen = openRoute("native://checkmath/uploadQuestionSource", UploadQuestionSourceActivity::class.java)
        // The screen may hold several UploadSourceFragment pages, and the resumed one is the form
        // that the typed fields belong to.
        val book = screen.supportFragmentManager.fragments.filterIsInstance<UploadSourceFragment>().first { it.isResumed }
        book.requireView().findViewById<EditText>(R.id.edit_feedback).setText("Maths workbook 3")
        // IsbnValidatorTest accepts this same ISBN as a valid ISBN-13.
        book.requireView().findViewById<EditText>(R.id.tv_isbn).setText("9780306406157")
        tap(screen.findViewById(FeedbackId.btn_upload))
        val go = screen.getString(app.res2.StringResourceIds.question_source_go_upload)
        waitWhileTimePasses { shownDialogWith(go) != null }
        clickText(shownDialogWith(go)!!.window!!.decorView, go)
        val next = startedScreen(screen, UploadBookActivity::class.java)
        // The server keeps exactly one source, with the ISBN exactly as typed.
        assertEquals("9780306406157", server.misc.sources.single().get("isbn").asString)
        // The next screen shows the ISBN at the end of some text, which allows a label in front of
        // it.
        assertTrue(screenTexts(next.window.decorView).any { it.endsWith("9780306406157") })

        // The question pages' add slot opens the camera; a shot is kept, previewed and confirmed.
        shadowOf(next.application).grantPermissions(android.Manifest.permission.CAMERA)
        // The camera permission is granted before this tap, so no permission request stands
        // between the tap and the camera screen.
        tap(next.findViewById(FeedbackId.img_upload))
        val take = startedScreen(next, TakeQuestionPicActivity::class.java)
        waitWhileTimePasses { shownDialogWith("Got it") != null }
        clickText(shownDialogWith("Got it")!!.window!!.decorView, "Got it") // the shooting tip, shown once
        // The camera device is a stand-in: the shot is handed to the camera's host as the device's comes back.
        val camera = take.supportFragmentManager.fragments.filterIsInstance<CameraFragmentV2>().single()
        // A 400 by 300 grey bitmap goes in as the taken picture, and the count label reaching 1
        // below shows the screen kept it.
        camera.host!!.onPictureTaken(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        waitWhileTimePasses { take.findViewById<TextView>(R.id.tv_image_cnt).text == "1" }
        tap(take.findViewById(R.id.iv_image_collector))
        val preview = startedScreen(take, UploadImagePreviewActivity::class.java)
        // The preview's first text is its page counter, one of one.
        assertEquals("1/1", screenTexts(preview.window.decorView).first())
        tap(preview.findViewById(FeedbackId.btn_confirm))
        // Robolectric does not deliver activity results, so the take screen's intent and result
        // code are passed to the book screen by hand.
        shadowOf(next).receiveResult(take.intent, shadowOf(take).resultCode, null)

        // Uploaded, the page goes to the book's record on the server, and its detail page lists it.
        tap(next.findViewById(R.id.upload_button))
        waitWhileTimePasses { shownDialogWith("Upload successful") != null }
        // The screen opens the detail page 2 s after it shows the dialog: the clock is moved on that far,
        // whatever the wall time a busy machine takes per step.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        val detail = startedScreen(next, UploadBookDetailActivity::class.java)
        // The book record's questionImgList must hold, in the same order, the key of every upload
        // the server stored. So exactly the sent page is linked, and nothing else.
        assertEquals(server.misc.uploads.keys.toList(), server.misc.sources.single().getAsJsonArray("questionImgList").map { it.asString })
        assertTrue(screenTexts(detail.window.decorView).toString(), "Shoot questions" in screenTexts(detail.window.decorView))
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view) // the book's header, then its question pages' row of tiles
        // tile searches each row of the outer list for a nested recycler_view and takes that
        // list's first child as an image. It is a lambda so each check reruns the search, because
        // rows bind late.
        val tile = { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0) as? ImageView } }
        // The image loads after the row binds, so a BitmapDrawable appearing marks the end of that
        // load.
        waitWhileTimePasses { tile()?.drawable is BitmapDrawable }
        assertTrue((tile()?.drawable as? BitmapDrawable)?.bitmap != null) // the page, fetched back by the URL the server answers

        // The Me tab's upload tool lists it under the day it was sent; the book, with its pages, opens its detail page.
        val history = org.robolectric.Robolectric.buildActivity(UploadHistoryActivity::class.java).setup().visible().get()
        // The history lists uploads under a day heading, and Today appears once the list has
        // loaded.
        waitWhileTimePasses { "Today" in screenTexts(history.window.decorView) }
        assertTrue(screenTexts(history.window.decorView).toString(), "Today" in screenTexts(history.window.decorView))
        // Tapping the book's name must open its detail, which startedScreen then requires.
        clickText(history.window.decorView, "Maths workbook 3")
        startedScreen(history, UploadBookDetailActivity::class.java)
    }
}
