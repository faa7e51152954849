/*
 * Supplies the three pieces CameraFactory needs to build and configure a camera: provider,
 * parameters and delegate.
 */
package camera.strategy

import app.player.CameraProvider
import com.vallenix.android.solar.camerainterface.CameraDelegate
import com.vallenix.android.solar.camerainterface.ICameraParameters

interface CameraStrategy {

    fun getCameraBuilder(): CameraProvider
    fun getCameraParameters(): ICameraParameters
    fun getCameraDelegate(): CameraDelegate

}
