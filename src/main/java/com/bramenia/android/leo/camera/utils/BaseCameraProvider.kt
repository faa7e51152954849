/*
 * Supplies the shared parts of a CameraStrategy: a CameraViewFactory as the camera builder, and
 * parameters built from the device profile of the delegate's application, leaving the rest of the
 * strategy to subclasses.
 */
package com.bramenia.android.leo.camera.utils

import app.player.CameraProvider
import camera.strategy.CameraStrategy
import camera.strategy.DeviceProfileParameters
import camera.strategy.DeviceProfiles
import com.vallenix.android.solar.camera.camera1.CameraViewFactory
import com.vallenix.android.solar.camerainterface.ICameraParameters

abstract class BaseCameraProvider: CameraStrategy {
    override fun getCameraBuilder(): CameraProvider {
        return CameraViewFactory()
    }

    override fun getCameraParameters(): ICameraParameters {
        // A new DeviceProfileParameters is built on every call; nothing is cached here.
        val deviceProfileParameters = DeviceProfileParameters(DeviceProfiles.getInstance(getCameraDelegate().getApplication()))
        return deviceProfileParameters
    }
}
