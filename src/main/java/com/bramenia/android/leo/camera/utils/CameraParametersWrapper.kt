/*
 * Wraps another ICameraParameters and forwards each call to it, returning the wrapped results
 * unchanged. Picture-size selection also records two resolution figures in CameraPreferences
 * whenever the stored used resolution is zero, using the device-profile size helpers. Two
 * companion flags are shared by all instances and are set once the first picture or preview size
 * has been chosen.
 */
package com.bramenia.android.leo.camera.utils

import android.content.Context
import android.hardware.Camera
import app.camera2.CameraPreferences
import app.player.CameraSize
import camera.strategy.CameraSizeUtils
import camera.strategy.DeviceProfiles
import com.vallenix.android.solar.camerainterface.ICameraParameters

class CameraParametersWrapper(private val mImpl: ICameraParameters, private val context: Context) : ICameraParameters {

    override fun isAutoFocusSupported(): Boolean {
        return mImpl.isAutoFocusSupported()
    }

    override fun getFocusMode(): String? {
        return mImpl.getFocusMode()
    }

    override fun getShutterCallback(): Camera.ShutterCallback? {
        return mImpl.getShutterCallback()
    }

    override fun chooseOptimalPictureSize(
        width: Int,
        height: Int,
        supportedPictureSizes: List<CameraSize>
    ): CameraSize {
        val deviceProfile = DeviceProfiles.getInstance(context)
        val result = mImpl.chooseOptimalPictureSize(width, height, supportedPictureSizes)
        // Runs only while the stored used resolution is 0, so once a non-zero value is stored
        // later calls skip this block; the sizes computed here never change the returned result.
        if (CameraPreferences.getUsedResolution() == 0) {
            val maxSize = CameraSizeUtils.getLargestSize(
                deviceProfile,
                supportedPictureSizes,
                false
            )
            // Stored as width times height divided by 10000 with integer division, e.g. 4000x3000
            // gives 12000000 / 10000 = 1200.
            CameraPreferences.setMaxResolution(maxSize.width * maxSize.height / 10000)
            val usedSize = CameraSizeUtils.chooseOptimalSize(
                deviceProfile,
                width,
                height,
                supportedPictureSizes,
                true,
                0.1,
                2700000,
                6200000
            )
            CameraPreferences.setUsedResolution(usedSize.width * usedSize.height / 10000)
        }

        if (!pictureChecked) {
            pictureChecked = true
        }
        return result
    }

    override fun chooseOptimalPreviewSize(
        displayOrientation: Int,
        width: Int,
        height: Int,
        supportedPreviewSizes: List<CameraSize>
    ): CameraSize {
        val result = mImpl.chooseOptimalPreviewSize(
            displayOrientation, width, height,
            supportedPreviewSizes
        )

        if (!previewChecked) {
            previewChecked = true
        }
        return result
    }

    companion object {
        private var pictureChecked = false
        private var previewChecked = false
    }
}
