package com.vallenix.android.leo.imgsearch.sdk.check

import android.Manifest
import android.view.View
import com.bramenia.android.leo.cm.R
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckCameraActivity
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckGuideResultActivity
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.findView
import testsupport.initRoutes
import testsupport.openLink
import testsupport.startNext
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * Job 1, the check guide: the check camera's first opening shows the guide; its shutter checks the
 * server's sample page (GET oral/evaluations/guide), which the demo result screen shows marked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckGuideTest {

    @Test
    fun guideShotShowsTheSamplePageMarked() = withStubServer("line-token-1") { server ->
        initRoutes()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val camera = openLink("native://leo/camera?tabName=check") as CheckCameraActivity
        val guide = camera.supportFragmentManager.fragments.filterIsInstance<QueryGuideDialogFragment>().single()
        waitForMainLooper { guide.view != null }
        guide.requireView().findViewById<View>(R.id.iv_take_photo).performClick()
        waitForMainLooper { camera.isFinishing }
        val demo = startNext(camera) as CheckGuideResultActivity
        val page = findView(demo.window.decorView, OralEvaluateViewV2::class.java)
        waitForMainLooper { page?.bitmap != null }
        // The sample's four sums: right, wrong, right, unanswered.
        assertEquals(listOf(1, 2, 1, 3), page!!.drawableList.mapNotNull { (it.userData as? EvaluateItem<*>)?.type })
        assertTrue(server.requestLog.contains("GET /leo-cm-oral/android/evaluations/guide"))
    }
}
