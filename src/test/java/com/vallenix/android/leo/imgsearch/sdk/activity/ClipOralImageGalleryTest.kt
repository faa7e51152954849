package com.vallenix.android.leo.imgsearch.sdk.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vallenix.android.leo.imgsearch.sdk.logic.CheckMathQuerySource
import com.vallenix.android.leo.imgsearch.sdk.utils.ActivityUtils
import com.vallenix.android.leo.imgsearch.sdk.utils.RectImageSource
import evaluate.drawable.MarginBoundDrawable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.firstView
import testsupport.initRoutes
import testsupport.startedScreen
import testsupport.tap
import testsupport.waitForMainLooper
import testsupport.waitWhileTimePasses
import testsupport.withStubServer

/**
 * The clipped item picture: ClipOralImageGalleryActivity, opened through its one opener
 * ActivityUtils.startClipOralImageGallery (nothing in the tree calls it) with a checked photo's
 * image URL and a checked sum's region, loads the photo from the server and shows that region cut
 * out of it; a tap on the picture closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClipOralImageGalleryTest {

    @Test
    fun checkedSumIsShownCutOutOfThePhoto() = withStubServer("line-token-1") { server ->
        initRoutes() // the image-search SDK, as the start sets it up
        val png = server.check.page("12+7=19\n8×6=46")
        val checked = runBlocking { CheckMathQuerySource().queryImage(BitmapFactory.decodeByteArray(png, 0, png.size)) }
        val wrongSum = checked.items[1].position!!
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityUtils.startClipOralImageGallery(host, checked.imageUrl, wrongSum)
        val gallery = startedScreen(host, ClipOralImageGalleryActivity::class.java)
        val picture = firstView(gallery.window.decorView, SubsamplingScaleImageView::class.java)!!
        waitForMainLooper { picture.sWidth > 0 }
        assertEquals(wrongSum.w to wrongSum.h, picture.sWidth to picture.sHeight)
        assertTrue(server.requestLog.contains("GET " + java.net.URI(checked.imageUrl).path))

        tap(picture)
        waitWhileTimePasses { gallery.isFinishing } // a tap is a tap once no second one follows
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun turnedMarkKeepsItsBoxOnTheBottomEdge() {
        // A mark drawn turned a quarter (direction 90) is still set on the picture's bottom edge, with no margin.
        val mark = MarginBoundDrawable(RectF(0f, 0f, 400f, 400f), 90f).apply { bindProducer(RectImageSource(Rect(0, 0, 400, 400))) }
        assertEquals(400f, mark.bound.bottom, 0f)
    }
}
