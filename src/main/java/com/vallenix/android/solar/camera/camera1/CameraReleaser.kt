/*
 * Forwards the PreviewConfig release hook to the release method of the shared CameraManager
 * instance.
 */
package com.vallenix.android.solar.camera.camera1

import app.player.PreviewConfig

object CameraReleaser : PreviewConfig {
    override fun release() {
        CameraManager.instance.release()
    }

}
