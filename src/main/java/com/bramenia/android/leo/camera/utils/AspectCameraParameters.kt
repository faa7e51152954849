/*
 * Wraps another ICameraParameters and forwards every call to it unchanged, except the two size
 * choosers, which first stretch the requested size to a 3:4 (width to height) frame around the
 * request and then let the wrapped object pick from the supported sizes.
 */
package com.bramenia.android.leo.camera.utils

import android.hardware.Camera
import app.player.CameraSize
import com.vallenix.android.solar.camerainterface.ICameraParameters

class AspectCameraParameters(private val mImpl:ICameraParameters):ICameraParameters {

    override fun isAutoFocusSupported(): Boolean {
        return mImpl.isAutoFocusSupported()
    }

    override fun getFocusMode(): String? {
        return mImpl.getFocusMode()
    }

    override fun chooseOptimalPictureSize(width: Int, height: Int, supportedPictureSizes: List<CameraSize>): CameraSize {

        val propWidth = width.toFloat()
        val radio = 0.75f//3/4
        val realWidth: Int
        val realHeight: Int
        // If the request is wider than 3:4, width is kept and height becomes width / 0.75, so
        // 1080x1200 (0.9) becomes 1080x1440; otherwise height is kept and width becomes height *
        // 0.75, truncated, so 1080x1920 (0.5625) becomes 1440x1920.
        if (propWidth / height > radio) {
            realWidth = width
            realHeight = (width / radio).toInt()
        } else {
            realHeight = height
            realWidth = (height * radio).toInt()
        }

        return mImpl.chooseOptimalPictureSize(realWidth, realHeight, supportedPictureSizes)
    }

    override fun chooseOptimalPreviewSize(displayOrientation: Int, width: Int, height: Int, supportedPreviewSizes: List<CameraSize>): CameraSize {

        val propWidth = width.toFloat()
        val radio = 0.75f//3/4
        val realWidth: Int
        val realHeight: Int
        // Same 3:4 adjustment as for picture sizes; displayOrientation is passed through
        // untouched.
        if (propWidth / height > radio) {
            realWidth = width
            realHeight = (width / radio).toInt()
        } else {
            realHeight = height
            realWidth = (height * radio).toInt()
        }
        return mImpl.chooseOptimalPreviewSize(displayOrientation,realWidth, realHeight,supportedPreviewSizes)
    }

    override fun getShutterCallback(): Camera.ShutterCallback? {
        return mImpl.getShutterCallback()
    }
}
