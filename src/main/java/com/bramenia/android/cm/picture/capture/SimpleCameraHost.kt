/*
 * Adapts the CameraHost interface to a single callback: each picture taken is forwarded to the
 * assignable onTakePicture lambda, and the camera strategy is the CameraDelegateFactory held in
 * dataSource.
 */
package com.bramenia.android.cm.picture.capture

import android.graphics.Bitmap
import camera.strategy.CameraStrategy
import com.bramenia.android.leo.camera.CameraHost
import com.bramenia.android.leo.camera.PreviewSizeChooser

open class SimpleCameraHost : CameraHost {
    /**
     * Does nothing by default, so pictures are dropped until a caller assigns it.
     */
    var onTakePicture: (Bitmap?) -> Unit = {}
    val dataSource = CameraDelegateFactory()

    override fun onPictureTaken(bitmap: Bitmap?) {
        onTakePicture(bitmap)
    }

    override fun getPreviewMode(): String? {
        return ""
    }

    override fun getCameraStrategy(): CameraStrategy {
        return dataSource
    }

    override fun getPreviewSizeChooser(): PreviewSizeChooser? {
        return null
    }
}
