/*
 * Implements ICameraParameters on top of a DeviceProfile. It reports no autofocus, no focus mode
 * and no shutter callback, and hands size selection to CameraSizeUtils with the profile passed
 * along. Being open, a subclass can override any of these defaults.
 */
package camera.strategy

import android.hardware.Camera
import app.player.CameraSize
import com.vallenix.android.solar.camerainterface.DeviceProfile
import com.vallenix.android.solar.camerainterface.ICameraParameters

open class DeviceProfileParameters(private val deviceProfile: DeviceProfile) : ICameraParameters {

    override fun isAutoFocusSupported(): Boolean {
        return false
    }

    override fun getFocusMode(): String? {
        return null
    }

    override fun getShutterCallback(): Camera.ShutterCallback? {
        return null
    }

    override fun chooseOptimalPreviewSize(
        displayOrientation: Int,
        width: Int,
        height: Int,
        supportedPreviewSizes: List<CameraSize>
    ): CameraSize {
        // Display orientation is not forwarded, so only the profile, the requested width and
        // height and the supported sizes decide the preview size.
        return CameraSizeUtils.chooseOptimalPreviewSize(
            deviceProfile,
            width,
            height,
            supportedPreviewSizes
        )
    }

    override fun chooseOptimalPictureSize(
        width: Int,
        height: Int,
        supportedPictureSizes: List<CameraSize>
    ): CameraSize {
        // This tolerance, the true flag and the profile's best picture width and height are all
        // passed to CameraSizeUtils, which decides how they are used.
        val tolerance = 0.1
        return CameraSizeUtils.chooseOptimalPictureSize(
            deviceProfile,
            width,
            height,
            supportedPictureSizes,
            true,
            tolerance,
            deviceProfile.bestPictureWidth,
            deviceProfile.bestPictureHeight
        )
    }
}
