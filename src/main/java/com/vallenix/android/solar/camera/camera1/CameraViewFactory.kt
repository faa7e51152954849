/*
 * Supplies the camera1 implementations for CameraProvider: each createCamera call builds a new
 * CameraView, and getPreviewConfig always returns the CameraReleaser object.
 */
package com.vallenix.android.solar.camera.camera1

import android.content.Context
import app.player.CameraController
import app.player.CameraProvider
import app.player.PreviewConfig

class CameraViewFactory : CameraProvider {
    override fun createCamera(content: Context): CameraController {
        return CameraView(content)
    }

    override fun getPreviewConfig(): PreviewConfig = CameraReleaser

}
