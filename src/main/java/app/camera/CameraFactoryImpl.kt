/*
 * Supplies the camera layer's strategy: a delegate that logs through a logger from FrogManager2
 * and checks camera permission, a CameraViewFactory as the camera provider, and parameters built
 * from the device profile of the ImgSearchSdk application. Each getter constructs the object it
 * returns on every call, so these calls share no state.
 */
package app.camera

import android.app.Activity
import android.app.Application
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.solar.camera.camera1.CameraViewFactory
import com.vallenix.android.solar.camerainterface.CameraDelegate
import com.vallenix.android.solar.camerainterface.ICameraParameters
import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import camera.strategy.CameraStrategy
import camera.strategy.DeviceProfileParameters
import camera.strategy.DeviceProfiles
import app.player.CameraProvider
import android.Manifest
import permission.PermissionChecker

class CameraFactoryImpl : CameraStrategy {

    override fun getCameraDelegate(): CameraDelegate {
        val api = FrogManager2.delegate.createLogger()
        return FrogCameraDelegate(api)
    }

    override fun getCameraBuilder(): CameraProvider {
        return CameraViewFactory()
    }

    override fun getCameraParameters(): ICameraParameters {
        // The profile is looked up for the application held by ImgSearchSdk, the same one that
        // getApplication returns.
        val profile =
            DeviceProfiles.getInstance(ImgSearchSdk.getInstance().application)
        return DeviceProfileParameters(profile)
    }

    /**
     *
     * @property logApi FrogLogApi
     */
    class FrogCameraDelegate(private val logApi: FrogLogApi) : CameraDelegate {

        /**
         * Every entry of extra is attached to the logger before the url is logged; a null map logs
         * the url alone.
         */
        override fun logEvent(url: String, extra: Map<String, Any>?) {
            extra?.forEach {
                logApi.extra(it.key, it.value)
            }
            logApi.log(url)
        }

        override fun checkCameraPermission(activity: Activity): Boolean {
            return PermissionChecker.hasPermissions(activity, Manifest.permission.CAMERA)
        }

        override fun getApplication(): Application {
            return ImgSearchSdk.getInstance().application
        }
    }
}
