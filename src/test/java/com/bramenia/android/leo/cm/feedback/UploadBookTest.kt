package com.bramenia.android.leo.cm.feedback

import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageType
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.android.leo.cm.feedback.uploadcontent.UploadTaskManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.clickText
import testsupport.shownDialogWith
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * The book's page upload when the gallery refuses a picture: the screen tells how many
 * pictures failed, sends the book's record nothing, and its Retry sends the picture again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UploadBookTest {

    @Test
    fun refusedPictureIsCountedNothingIsSentAndRetrySendsItAgain() = withStubServer("line-token-19b") { server ->
        server.route("POST", "/leo-cm-gallery/android/uploads") { throw stubserver.StubServer.ApiError(500, "storage down") }
        // A question page kept on the camera screen, as it hands its shots to the upload group.
        val pages = UploadTaskManager.getGroup(UploadBookImageType.Question.getId())
        pages.enqueueTask(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        waitWhileTimePasses { pages.uris.isNotEmpty() && pages.isAllDone }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        UploadBookActivity.start(host, UploadHistoryItemData(7, "", "9780306406157", "Workbook", 1, "0", null, null))
        val screen = startedScreen(host, UploadBookActivity::class.java)
        val upload = screen.findViewById<View>(R.id.upload_button)
        assertTrue(upload.isEnabled) // a question page is there
        tap(upload)
        waitWhileTimePasses { shownDialogWith("Upload fail 1") != null }
        assertNotNull(shownDialogWith("Upload fail 1"))
        assertTrue(server.requestLog.toString(), server.requestLog.none { it.endsWith("upload-exercise-book-detail") })
        // Retry on the failure dialog sends the picture again.
        val tries = server.requestLog.count { it.endsWith("/uploads") }
        clickText(shownDialogWith("Upload fail 1")!!.window!!.decorView, "Retry")
        waitWhileTimePasses { server.requestLog.count { it.endsWith("/uploads") } > tries }
        assertTrue(server.requestLog.toString(), server.requestLog.count { it.endsWith("/uploads") } > tries)
    }
}
