/*
 * Writes a 400×300 grey PNG to the cache directory and opens it in CropWithRotatePictureActivity
 * through the contract's own intent. The test draws a frame, taps rotate, draws again, taps
 * confirm, and reads the result back through the same contract. Fixed qualifiers (360dp wide at
 * xhdpi, so 720 px) make the crop box's pixel size, and so the expected rect, the same on every
 * run. Native graphics mode makes drawing and bitmap decoding really run.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import com.bramenia.android.leo.cm.R
import com.vallenix.android.leo.commonview.crop.CropView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testsupport.tap
import testsupport.waitForMainLooper

/**
 * The picture tools: a photo opened through CropWithRotatePictureContract is shown in the
 * crop screen, turned once with the rotate button and confirmed; the screen answers RESULT_OK with
 * the crop rect and the rotation, as the contract reads them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropWithRotatePictureTest {

    @Test
    fun rotatedCropIsReturned() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val photo = File(context.cacheDir, "photo.png")
        photo.outputStream().use {
            // eraseColor fills the whole bitmap, so the PNG has its full 400×300 size and decodes
            // to those dimensions.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = CropWithRotatePictureContract().createIntent(context, CropPictureRequest(null, Uri.fromFile(photo), 0))
        // setup() runs create, start, postCreate, resume and visible, which gives the crop view
        // its size before any frame is drawn.
        val activity = Robolectric.buildActivity(CropWithRotatePictureActivity::class.java, intent).setup().get()

        val crop = activity.findViewById<CropView>(R.id.crop_image_view)
        // The photo is loaded off the test's call, so the crop view has no drawable until the main
        // looper has run.
        waitFor { crop.drawable != null }
        // Frames are drawn while the user looks at the screen, as on a device: that is when the crop view takes its crop box.
        val frame = { crop.draw(Canvas(Bitmap.createBitmap(crop.width, crop.height, Bitmap.Config.ARGB_8888))) }
        frame()
        tap(activity.findViewById(R.id.rotate_button))
        frame()
        tap(activity.findViewById(R.id.confirm_button))
        // Confirming finishes the activity only after its result is ready, so waiting for
        // isFinishing comes before the result is read.
        waitFor { activity.isFinishing }

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val result = CropWithRotatePictureContract().parseResult(shadow.resultCode, shadow.resultIntent)
        // One tap of rotate gives -90. The rect check below works out as follows. 24 dp is 48 px,
        // so the box is 720 − 96 = 624 px wide and 416 px tall at 3:2. Divided by 1.8 that is
        // about 346.7 × 231.1 photo px. Centred in 400 × 300, it spans 26.7–373.3 across and
        // 34.4–265.6 down, and rounding out gives 26, 34, 374, 266.
        assertEquals(-90, result!!.rotation)
        // The crop rect comes back in photo pixels, for reopening the same crop: the screen's box (24 dp in
        // from each side, 3:2, centred) over the photo shown 1.8 times (400 px across 720), rounded out;
        // turning the picture turns the box with it.
        assertEquals(RectF(26f, 34f, 374f, 266f), result.cropRect)
    }

    /**
     * The wait returns when the condition holds or when waitForMainLooper gives up. Asserting
     * afterwards makes a timed-out wait fail here, not at a later, less clear assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        waitForMainLooper(condition)
        assertTrue(condition())
    }
}
