/*
 * Supplies the camera library with a CameraDelegate that takes the application from
 * AppContextHolder, sends log events to a FrogManager2 logger and checks the CAMERA runtime
 * permission.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.app.Application
import appcontext.AppContextHolder
import com.vallenix.android.solar.camerainterface.CameraDelegate
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.bramenia.android.leo.camera.utils.BaseCameraProvider
import android.Manifest
import permission.PermissionChecker

class CameraDelegateFactory : BaseCameraProvider() {

    override fun getCameraDelegate(): CameraDelegate = CameraDelegateImpl()

    class CameraDelegateImpl : CameraDelegate {
        override fun getApplication(): Application = AppContextHolder.getInstance()

        override fun logEvent(url: String, extra: Map<String, Any>?) {
            val log = FrogManager2.delegate.createLogger()
            // Each extra pair is attached to the logger before log(url) sends it; a null map logs
            // the url alone.
            extra?.forEach { (key, value) ->
                log.extra(key, value)
            }
            log.log(url)
        }

        override fun checkCameraPermission(activity: Activity): Boolean {
            return PermissionChecker.hasPermissions(activity, Manifest.permission.CAMERA)
        }
    }

}
