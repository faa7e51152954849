/*
 * Checks deleting a page in the preview. One answer-page bitmap is queued in UploadTaskManager's
 * answer group, and the preview is started on that group's token. The header's right view begins a
 * delete that a Confirm dialog completes. The group is shared state, so its being empty afterwards
 * shows the delete reached the data, not just the screen.
 */
package com.bramenia.android.leo.cm.feedback

import android.app.Activity
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageType
import com.bramenia.android.leo.cm.feedback.uploadcontent.UploadTaskManager
import com.vallenix.android.leo.ui.LeoHeaderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testsupport.clickText
import testsupport.shownDialogWith
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/** The page preview: deleting the only page, once confirmed, empties the group and closes the preview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UploadImagePreviewTest {

    @Test
    fun deletingTheOnlyPageClosesThePreview() = withStubServer("line-token-19d") {
        // An answer page kept on the camera screen, as it hands its shots to the upload group.
        val pages = UploadTaskManager.getGroup(UploadBookImageType.Answer.getId())
        pages.enqueueTask(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        // The test waits only for a uri, not for the upload to finish, because the preview needs
        // the page, not its upload.
        waitWhileTimePasses { pages.uris.isNotEmpty() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The preview is told which group to show by its token, not handed the pages themselves.
        UploadImagePreviewActivity.start(host, pages.token)
        val preview = startedScreen(host, UploadImagePreviewActivity::class.java)
        // !! fails the test if the header has no right view.
        tap(preview.findViewById<LeoHeaderView>(FeedbackId.header).rightView()!!)
        waitWhileTimePasses { shownDialogWith("Confirm") != null }
        clickText(shownDialogWith("Confirm")!!.window!!.decorView, "Confirm")
        // This is checked straight after the click, with no wait, so the delete must already be
        // done when the click returns.
        assertTrue(pages.uris.isEmpty())
        assertTrue(preview.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode) // the caller is told its pages changed
    }
}
