/*
 * Helpers to pull a bitmap from a controller's fragment and to release a camera session while only
 * logging errors.
 */
package com.bramenia.android.leo.camera

import android.graphics.Bitmap
import db.ErrorLogger
import camera.strategy.CameraStrategy
import camera.strategy.CameraFactory

fun CameraController.getCapturedBitmap(): Bitmap? {
    val fragment = getFragment() as? CameraFragmentV2 ?: return null
    // A bitmap is read only with preview enabled and preview capture off; otherwise null.
    if (!fragment.captureOptions.usePreviewCapture
        && fragment.captureOptions.enablePreview
    ) {
        return fragment.captureBitmap()
    }
    return null
}

/**
 * 保险释放相机资源
 */
fun releaseCamera(cameraStrategy: CameraStrategy) {
    try {
        CameraFactory.createCameraSession(cameraStrategy).release()
    } catch (e: Throwable) {
        ErrorLogger.instance.logError("releaseCamera", emptyMap(), e)
    }
}
