/*
 * Grants the camera permission, opens the check camera by route, and finds the guide dialog it
 * shows on first opening. Tapping the guide's shutter closes the camera and starts the demo result
 * screen. That screen's OralEvaluateViewV2 carries one drawable per sum with an EvaluateItem as
 * user data, from which the test reads each sum's type. The test then taps the unanswered sum's
 * centre, lets the double-tap window pass, and inspects the bottom sheet's pager. It also reads
 * the detail fragment's adapter items for the sum as read, its right answer and the unfinished
 * hint.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vallenix.android.leo.imgsearch.sdk.check.resultdetail.CheckDetailFragment
import com.vallenix.android.leo.imgsearch.sdk.data.LeoOralEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRecognizeResult
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRightAnswer
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.UnfinishedQuestionHint
import java.time.Duration
import ui.adapter.MultiTypeAdapter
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
import testsupport.firstView
import testsupport.openRoute
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * The check guide: the check camera's first opening shows the guide; its shutter checks the
 * server's sample page (GET oral/evaluations/guide), which the demo result screen shows marked; a tap
 * on a sum there opens its detail (resultdetail/CheckDetailFragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckGuideTest {

    @Test
    fun guideShotShowsTheSamplePageMarkedAndATappedSumsDetail() = withStubServer("line-token-1") { server ->
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val camera = openRoute("native://leo/camera?tabName=check", CheckCameraActivity::class.java)
        // single requires exactly one guide dialog; no dialog or two of them fail here.
        val guide = camera.supportFragmentManager.fragments.filterIsInstance<QueryGuideDialogFragment>().single()
        waitForMainLooper { guide.view != null }
        tap(guide.requireView().findViewById(R.id.iv_take_photo))
        // The camera finishing marks the hand-off from the shutter to the demo screen, so the
        // started screen is only looked up after it.
        waitForMainLooper { camera.isFinishing }
        val demo = startedScreen(camera, CheckGuideResultActivity::class.java)
        val page = firstView(demo.window.decorView, OralEvaluateViewV2::class.java)!!
        waitForMainLooper { page.bitmap != null }
        // The sample's four sums: right, wrong, right, unanswered.
        assertEquals(listOf(1, 2, 1, 3), page.drawableList.mapNotNull { (it.userData as? EvaluateItem<*>)?.type })
        assertTrue(server.requestLog.contains("GET /leo-cm-oral/android/evaluations/guide"))

        // A tap on a marked sum opens the result sheet on that sum's detail: the sum as read and its right answer.
        val unanswered = page.drawableList.first { (it.userData as? EvaluateItem<*>)?.type == 3 }
        // The centre of the drawable's bound lies on that sum's mark in the view's own
        // coordinates.
        tap(page, unanswered.bound.centerX(), unanswered.bound.centerY())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the tap is a tap once no second one follows
        val sheet = demo.findViewById<ViewPager>(R.id.bottom_view_pager)
        // The tap leaves the sheet collapsed rather than expanded.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(demo.findViewById<View>(R.id.layout_bottom_sheet)).state)
        assertEquals(1, sheet.currentItem) // the details are of the sums not right: the wrong one, then this one
        // instantiateItem returns the pager's fragment for page 1, which is the unanswered sum's
        // detail.
        val detail = sheet.adapter!!.instantiateItem(sheet, 1) as CheckDetailFragment
        val shown = (firstView(detail.requireView(), RecyclerView::class.java)!!.adapter as MultiTypeAdapter<*>).items
        val sum = (unanswered.userData as LeoOralEvaluateItem).getContent()!!
        // Strips the trailing equals sign and splits at ×, so the unanswered sum must be a product
        // of two whole numbers; for 7×8= this gives 7 and 8.
        val (a, b) = sum.removeSuffix("=").split("×").map { it.toInt() }
        assertEquals(sum, shown.filterIsInstance<OralRecognizeResult>().single().results.single().content)
        val answer = (shown.filterIsInstance<OralRightAnswer>().single().mathJSData.params as Map<*, *>)["mathText"]
        // The right answer is the sum followed by its product, quoted in the formula text: for
        // 7×8= the text must contain "7×8=56".
        assertTrue("$answer", "$answer".contains("\"$sum${a * b}\""))
        // The detail of an unanswered sum also carries the hint item.
        assertTrue(shown.any { it is UnfinishedQuestionHint })
    }
}
