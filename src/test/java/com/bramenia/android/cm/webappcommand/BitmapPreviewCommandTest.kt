/*
 * Opens the smart calculator page through the router and compresses a blank 6×4 bitmap to PNG. It
 * encodes that PNG as base64 without line breaks and passes it to CheckMath_BitmapPreview on the
 * page's web view. The page then starts BitmapPreviewActivity. startedScreen builds it, and the
 * test waits until the SubsamplingScaleImageView in its window reports a source width. That width
 * must equal the PNG's 6 px, after which tapping close must finish the screen.
 */
package com.bramenia.android.cm.webappcommand

import android.graphics.Bitmap
import android.util.Base64
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.webapp.command.BitmapPreviewActivity
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.firstView
import testsupport.openRoute
import testsupport.pageCalls
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.withStubServer

/**
 * A page of the app hands a picture to CheckMath_BitmapPreview, which opens /bitmapPreview;
 * the preview screen shows the page's picture, and its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BitmapPreviewCommandTest {

    @Test
    fun pagePictureOpensInThePreviewScreen() = withStubServer("line-token-24") {
        val page = openRoute("native://checkmath/smartCalculator", CMSimpleWebActivity::class.java)
        // Only the width is compared later, and a 6 px PNG shows that the preview decodes the
        // page's own picture rather than a placeholder.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pageCalls(page.findViewById<BaseWebApp>(R.id.web_view), "CheckMath_BitmapPreview",
            mapOf("bitmap" to Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)))
        // The command starts the preview asynchronously, so the looper runs until a started
        // activity is recorded.
        waitForMainLooper { org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null }

        val preview = startedScreen(page, BitmapPreviewActivity::class.java)
        // sWidth stays 0 until the view has decoded its source, and a missing view also counts as
        // 0 so the wait keeps going.
        waitForMainLooper { firstView<SubsamplingScaleImageView>(preview.window.decorView)?.sWidth ?: 0 > 0 }
        assertEquals(6, firstView<SubsamplingScaleImageView>(preview.window.decorView)!!.sWidth)
        tap(preview.findViewById(R.id.iv_close))
        // The close button finishes the activity directly, so no looper run is needed before
        // checking.
        assertTrue(preview.isFinishing)
    }
}
