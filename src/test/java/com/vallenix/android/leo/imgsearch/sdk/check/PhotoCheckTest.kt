package com.vallenix.android.leo.imgsearch.sdk.check

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bramenia.android.leo.cm.R
import com.vallenix.android.leo.imgsearch.sdk.check.resultdetail.CheckDetailFragment
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRecognizeResult
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRightAnswer
import com.vallenix.android.leo.imgsearch.sdk.logic.CheckMathQuerySource
import com.vallenix.android.leo.imgsearch.sdk.logic.QueryTask
import java.time.Duration
import ui.adapter.MultiTypeAdapter
import org.robolectric.Shadows.shadowOf
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckCameraActivity
import com.vallenix.android.leo.imgsearch.sdk.activity.CheckScanActivity
import com.vallenix.android.leo.imgsearch.sdk.data.CheckResultReplaceItem
import com.vallenix.android.leo.imgsearch.sdk.data.CheckResultTitle
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.OralEvaluateViewV2
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.view.NewFormulaView
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.firstView
import testsupport.openRoute
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Photo check: native://leo/camera?tabName=check opens the check camera; a photo of a page
 * handed back as the gallery does goes up through the scan screen (POST oral/evaluations/check),
 * and the result screen marks each sum on the photo: right, wrong, unanswered. The check asks the
 * server for the page's corners (imagePointsKey, needDeWrap) and the scan screen straightens the photo
 * with them (JavaRedress.warpBitmap) before it shows the result. A tap on a marked sum there opens its
 * detail (resultdetail/CheckDetailFragment) in the page's sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCheckTest {

    private fun scan(server: stubserver.StubServer, text: String, photoOf: (ByteArray) -> ByteArray = { it }): CheckScanActivity {
        val camera = openRoute("native://leo/camera?tabName=check", CheckCameraActivity::class.java)
        val photo = File(camera.cacheDir, "page.png")
        photo.writeBytes(photoOf(server.check.page(text)))
        camera.loadImageFromUri(Uri.fromFile(photo)) // what onActivityResult does with the gallery's pick
        val scan = startedScreen(camera, CheckScanActivity::class.java)
        // It finishes when it opens the result, or shows a dialog.
        waitForMainLooper { scan.isFinishing || scan.supportFragmentManager.fragments.isNotEmpty() }
        return scan
    }

    @Test
    fun eachSumOnThePhotoIsMarked() = withStubServer("line-token-1") { server ->
        // The page lies askew on the table.
        val askew: (ByteArray) -> ByteArray = { png ->
            val photo = Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888)
            Canvas(photo).apply {
                drawColor(Color.rgb(70, 50, 40))
                rotate(4f, 400f, 250f)
                drawBitmap(BitmapFactory.decodeByteArray(png, 0, png.size), 100f, 160f, Paint(Paint.FILTER_BITMAP_FLAG))
            }
            ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        }
        val result = startedScreen(scan(server, "12+7=19\n8×6=46\n9-4=", askew), CheckResultActivity::class.java)
        val page = firstView(result.window.decorView, OralEvaluateViewV2::class.java)
        waitForMainLooper { page?.bitmap != null }
        // The result shows the page cut out upright (600x180 as drawn), each sum read from it and marked.
        val shown = page!!.bitmap!!
        assertEquals(600f, shown.width.toFloat(), 3f)
        assertEquals(180f, shown.height.toFloat(), 3f)
        assertTrue(Color.red(shown.getPixel(4, 4)) > 200 && Color.red(shown.getPixel(shown.width - 4, shown.height - 4)) > 200)
        assertEquals(listOf(1, 2, 3), page.drawableList.map { (it.userData as EvaluateItem<*>).type })
        assertTrue(server.requestLog.contains("POST /leo-cm-oral/android/evaluations/check"))

        // A tap on the wrong sum opens the sheet on its detail: the sum as read and its right answer.
        val wrong = page.drawableList.first { (it.userData as EvaluateItem<*>).type == 2 }
        tap(page, wrong.bound.centerX(), wrong.bound.centerY())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the tap is a tap once no second one follows
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.layout_coordinator).visibility)
        val sheet = result.findViewById<ViewPager>(R.id.bottom_view_pager)
        assertEquals(0, sheet.currentItem) // the details are of the sums not right: this one, then the unanswered one
        val detail = sheet.adapter!!.instantiateItem(sheet, 0) as CheckDetailFragment
        waitForMainLooper { detail.view != null }
        val details = (firstView(detail.requireView(), RecyclerView::class.java)!!.adapter as MultiTypeAdapter<*>).items
        assertEquals("8×6=46", details.filterIsInstance<OralRecognizeResult>().single().results.single().content)
        val answer = (details.filterIsInstance<OralRightAnswer>().single().mathJSData.params as Map<*, *>)["mathText"]
        assertTrue("$answer", "$answer".contains("\"8×6=48\""))
        // The sum as read is drawn on the sheet, with a width.
        val read = firstView(detail.requireView(), NewFormulaView::class.java)!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue("${read.width}×${read.height}", read.isShown && read.width > 0)
    }

    @Test
    fun photoWithNoSumsIsNotRecognised() = withStubServer("line-token-1") { server ->
        val scan = scan(server, "Dear diary")
        assertFalse(scan.isFinishing)
        val unrecognised = scan.supportFragmentManager.fragments.filterIsInstance<LeoAlertDialog>().single().dialog!!
        // Its buttons read their words on one line each (the window wrapped the title, about 85dp, and
        // broke them mid-word), and Recheck, tapped where it is drawn, goes back to the camera.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        listOf(R.id.btn_negative, R.id.btn_positive).map { unrecognised.findViewById<CmShadowTextView>(it).textView }
            .forEach { assertEquals("${it.text}", 1, it.lineCount) }
        tap(unrecognised.findViewById(R.id.btn_positive))
        assertTrue(scan.isFinishing)
    }

    @Test
    fun finishedCheckLeavesNoThreadBehind() = withStubServer("line-token-1") { server ->
        val before = Thread.getAllStackTraces().keys
        val png = server.check.page("12+7=19")
        val task = QueryTask.createTask(BitmapFactory.decodeByteArray(png, 0, png.size), "check-1", CheckMathQuerySource())
        task.execute()
        waitForMainLooper { task.job?.isCompleted == true }
        Thread.sleep(1500) // a second idle
        assertEquals(listOf<String>(), Thread.getAllStackTraces().keys.filter { it !in before && it.name.startsWith("pool-") }.map { it.name })
    }

    @Test
    fun resultTitleFillsEachPlaceholderWithItsOwnCount() {
        // A title with two counts: each "{data}" takes its own item's number, in order.
        val title = CheckResultTitle("{data}right,{data}wrong", items = listOf(CheckResultReplaceItem(2), CheckResultReplaceItem(1)))
        assertEquals(" 2 right, 1 wrong", title.getSpannableStringOfMainTitle().toString())
    }
}
