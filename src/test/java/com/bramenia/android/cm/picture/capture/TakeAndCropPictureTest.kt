package com.bramenia.android.cm.picture.capture

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import app.activity.ActivityStack
import app.camera.CameraFactoryImpl
import com.bramenia.android.leo.camera.CameraFragmentV2
import com.bramenia.android.leo.cm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.tap
import testsupport.waitForMainLooper

/**
 * The picture tools as the web page's CheckMath_cropImage asks for them
 * (TakePictureRequest with CropPictureContract): a shot from the camera screen goes to the crop
 * screen, and the crop confirmed there comes back from the camera screen as a picture file; with
 * ConfirmPictureContract, the confirm screen's "use photo" returns the shot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TakeAndCropPictureTest {

    @Test
    fun shotIsCroppedAndReturned() {
        val take = shotFor(CropPictureContract::class.java)
        val cropIntent = shadowOf(take).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(CropPictureActivity::class.java, cropIntent).setup().get()
        val confirm = crop.findViewById<View>(R.id.confirm_button)
        val cropView = crop.findViewById<View>(R.id.crop_image_view)
        waitForMainLooper { (cropView as android.widget.ImageView).drawable != null }
        // A frame is drawn, as on a device, which is when the crop view takes its crop box.
        cropView.draw(Canvas(Bitmap.createBitmap(cropView.width, cropView.height, Bitmap.Config.ARGB_8888)))
        tap(confirm)
        waitForMainLooper { crop.isFinishing }
        shadowOf(take).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        assertTrue(take.isFinishing)
        val picture = TakePictureContract().parseResult(shadowOf(take).resultCode, shadowOf(take).resultIntent)
        val bitmap = RuntimeEnvironment.getApplication().contentResolver.openInputStream(picture!!)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(Activity.RESULT_OK, shadowOf(take).resultCode)
        assertTrue(bitmap.width > 0 && bitmap.width <= 400)
    }

    @Test
    fun shotIsConfirmedAndReturned() {
        val take = shotFor(ConfirmPictureContract::class.java)
        val confirmIntent = shadowOf(take).nextStartedActivityForResult.intent
        val confirm = Robolectric.buildActivity(ConfirmPictureActivity::class.java, confirmIntent).setup().get()
        val use = confirm.findViewById<View>(R.id.btn_use_photo)
        waitForMainLooper { use.hasOnClickListeners() }
        tap(use)
        shadowOf(take).receiveResult(confirmIntent, shadowOf(confirm).resultCode, shadowOf(confirm).resultIntent)

        val picture = TakePictureContract().parseResult(shadowOf(take).resultCode, shadowOf(take).resultIntent)
        val bitmap = RuntimeEnvironment.getApplication().contentResolver.openInputStream(picture!!)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(Activity.RESULT_OK, shadowOf(take).resultCode)
        assertEquals(4 * bitmap.height, 3 * bitmap.width) // the 400×300 shot, as the camera screen scales it
    }

    @Test
    fun cameraIsNotUsedWithoutCameraPermission() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val take = Robolectric.buildActivity(TakePictureActivity::class.java, TakePictureContract().createIntent(app, TakePictureRequest(ConfirmPictureContract::class.java))).setup().get()
        ActivityStack.push(take) // as the app's AppForegroundTracker does for each screen
        assertFalse(CameraDelegateFactory.CameraDelegateImpl().checkCameraPermission(take))
        assertFalse(CameraFactoryImpl().getCameraDelegate().checkCameraPermission(take))
    }

    /** The camera screen asked for a picture that [next] handles, after its shot. */
    private fun shotFor(next: Class<out androidx.activity.result.contract.ActivityResultContract<android.net.Uri, ConfirmPictureResult>>): TakePictureActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = TakePictureContract().createIntent(app, TakePictureRequest(next))
        val take = Robolectric.buildActivity(TakePictureActivity::class.java, intent).setup().get()
        waitForMainLooper { take.supportFragmentManager.fragments.any { it is CameraFragmentV2 } }
        val camera = take.supportFragmentManager.fragments.filterIsInstance<CameraFragmentV2>().single()
        // The camera device is a stand-in: the shot is handed to the camera's host as the device's comes back.
        camera.host!!.onPictureTaken(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        return take
    }
}
