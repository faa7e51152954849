package com.vallenix.android.leo.imgsearch.sdk.check

import android.net.Uri
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckCameraActivity
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckScanActivity
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.findView
import testsupport.initRoutes
import testsupport.openLink
import testsupport.startNext
import testsupport.waitForMainLooper
import testsupport.withStubServer
import java.io.File

/**
 * Job 1, photo check: native://leo/camera?tabName=check opens the check camera; a photo of a page
 * handed back as the gallery does goes up through the scan screen (POST oral/evaluations/check),
 * and the result screen marks each sum on the photo: right, wrong, unanswered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCheckTest {

    private fun scan(server: stubserver.StubServer, text: String): CheckScanActivity {
        initRoutes()
        val camera = openLink("native://leo/camera?tabName=check") as CheckCameraActivity
        val photo = File(camera.cacheDir, "page.png")
        photo.writeBytes(server.check.page(text))
        camera.loadImageFromUri(Uri.fromFile(photo)) // what onActivityResult does with the gallery's pick
        val scan = startNext(camera) as CheckScanActivity
        // It finishes when it opens the result, or shows a dialog.
        waitForMainLooper { scan.isFinishing || scan.supportFragmentManager.fragments.isNotEmpty() }
        return scan
    }

    @Test
    fun eachSumOnThePhotoIsMarked() = withStubServer("line-token-1") { server ->
        val result = startNext(scan(server, "12+7=19\n8×6=46\n9-4=")) as CheckResultActivity
        val page = findView(result.window.decorView, OralEvaluateViewV2::class.java)
        waitForMainLooper { page?.bitmap != null }
        assertEquals(listOf(1, 2, 3), page!!.drawableList.map { (it.userData as EvaluateItem<*>).type })
        assertTrue(server.requestLog.contains("POST /leo-cm-oral/android/evaluations/check"))
    }

    @Test
    fun photoWithNoSumsIsNotRecognised() = withStubServer("line-token-1") { server ->
        val scan = scan(server, "Dear diary")
        assertFalse(scan.isFinishing)
        assertTrue(scan.supportFragmentManager.fragments.any { it is LeoAlertDialog })
    }
}
