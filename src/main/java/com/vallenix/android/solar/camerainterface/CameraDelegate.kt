/*
 * Lists what the camera code asks of its host: the Application, a camera permission check against
 * an Activity, and event logging with optional parameters.
 */
package com.vallenix.android.solar.camerainterface

import android.app.Activity
import android.app.Application

interface CameraDelegate {
    fun getApplication(): Application

    fun checkCameraPermission(activity: Activity): Boolean

    fun logEvent(eventName: String, params: Map<String, Any>?)

}
