/*
 * Declares the camera operations the player relies on: starting the preview, resume and pause
 * hooks, auto-focus, capture with PlayerOptions, and setters for the preview callback, event
 * handler, device profile, parameters and delegate. It also exposes the preview size and flash
 * mode.
 */
package app.player

import android.graphics.Rect
import com.vallenix.android.solar.camerainterface.CameraDelegate
import com.vallenix.android.solar.camerainterface.DeviceProfile
import com.vallenix.android.solar.camerainterface.ICameraParameters
import com.vallenix.android.solar.camerainterface.callback.ICameraEventHandler
import com.vallenix.android.solar.camerainterface.callback.IPreviewCallback

interface CameraController {
    fun startPreview()
    fun onResume()
    fun onPause()
    fun autoFocus()
    fun cancelAutoFocus()
    fun takePicture(options: PlayerOptions)
    fun setPreviewCallback(callback: IPreviewCallback?)
    fun setHandler(handler: ICameraEventHandler)
    fun setDeviceProfile(deviceProfile: DeviceProfile)
    fun setCameraParameters(cameraParams: ICameraParameters)
    fun setCameraDelegate(cameraDelegate: CameraDelegate)
    /**
     * Takes one focus rectangle with its weight. Callers can check isSupportFocusAreas first.
     */
    fun submitFocusAreaRect(rect: Rect, weight: Int)

    val width: Int
    val height: Int
    var flashMode: String
    val isAutoFocusing: Boolean
    val isSupportFocusAreas: Boolean
}
