package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testsupport.waitForMainLooper

/**
 * Job 24, the picture tools: a photo opened through CropWithRotatePictureContract is shown in the
 * crop screen, turned once with the rotate button and confirmed; the screen answers RESULT_OK with
 * the crop rect and the rotation, as the contract reads them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropWithRotatePictureTest {

    @Test
    fun rotatedCropIsReturned() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // What the app's start does first (LeoCMApplication.attachBaseContext and onCreate).
        com.google.android.play.core.splitcompat.SplitCompat.install(context)
        appcontext.AppContextHolder.init(context)
        val photo = File(context.cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val intent = CropWithRotatePictureContract().createIntent(context, CropPictureRequest(null, Uri.fromFile(photo), 0))
        val controller = Robolectric.buildActivity(CropWithRotatePictureActivity::class.java, intent).setup()
        val activity = controller.get()

        val crop = activity.findViewById<View>(com.bramenia.android.leo.cm.R.id.crop_image_view)
        waitFor { (crop as android.widget.ImageView).drawable != null }
        activity.findViewById<View>(com.bramenia.android.leo.cm.R.id.rotate_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A frame is drawn, as on a device, which is when the crop view takes its crop box.
        crop.draw(android.graphics.Canvas(Bitmap.createBitmap(crop.width, crop.height, Bitmap.Config.ARGB_8888)))
        activity.findViewById<View>(com.bramenia.android.leo.cm.R.id.confirm_button).performClick()
        waitFor { activity.isFinishing }

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val result = CropWithRotatePictureContract().parseResult(shadow.resultCode, shadow.resultIntent)
        assertNotNull(result)
        assertEquals(-90, result!!.rotation)
        // The crop rect (in photo pixels) comes back with the rotation, for reopening the same crop.
        assertNotNull(result.cropRect)
    }

    private fun waitFor(condition: () -> Boolean) {
        waitForMainLooper(condition)
        assertTrue(condition())
    }
}
