/*
 * Collects the per-device camera settings that a caller supplies: an optional shutter callback, an
 * optional focus mode, autofocus support, and the rules for picking one picture size and one
 * preview size from the supported lists.
 */
package com.vallenix.android.solar.camerainterface

import android.hardware.Camera
import app.player.CameraSize

interface ICameraParameters {
    fun getShutterCallback(): Camera.ShutterCallback?

    fun getFocusMode(): String?

    fun isAutoFocusSupported(): Boolean

    fun chooseOptimalPictureSize(
        width: Int,
        height: Int,
        supportedPictureSizes: List<CameraSize>
    ): CameraSize

    /**
     * Unlike the picture size chooser, this one also receives the display orientation.
     */
    fun chooseOptimalPreviewSize(
        displayOrientation: Int,
        width: Int,
        height: Int,
        supportedPreviewSizes: List<CameraSize>
    ): CameraSize
}
