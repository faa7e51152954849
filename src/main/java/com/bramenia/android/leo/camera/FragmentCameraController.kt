/*
 * Implements CameraController by forwarding each call to the single CameraFragmentV2 created with
 * the controller. The fragment returned by getFragment is therefore the same one that previews,
 * shoots and runs the torch.
 */
package com.bramenia.android.leo.camera

import androidx.fragment.app.Fragment

class FragmentCameraController(private val config: CameraConfig) : CameraController {

    private val cameraFragment = CameraFragmentV2()

    init {
        cameraFragment.captureOptions = config.copy()
    }

    override fun getFragment(): Fragment {
        return cameraFragment
    }

    override fun setTorchEnabled(enabled: Boolean) {
        // The torch is driven through flash mode strings, and isTorchOn compares against the same
        // "torch" value.
        if (enabled) {
            cameraFragment.setFlashMode("torch")
        } else {
            cameraFragment.setFlashMode("off")
        }
    }

    override fun takePicture() {
        cameraFragment.takePicture()
    }

    override fun setCameraHost(cameraHostDelegate: CameraHost) {
        cameraFragment.host = cameraHostDelegate
    }

    override fun isTorchOn(): Boolean {
        return cameraFragment.currentFlashMode == "torch"
    }

    override fun startPreview() {
        cameraFragment.startCameraPreview()
    }
}
