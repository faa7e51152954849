/*
 * Wraps a lambda as a Camera.PreviewCallback that receives each non-null preview frame buffer and
 * skips null frames.
 */
package com.vallenix.android.solar.camera.camera1

import android.hardware.Camera

class PreviewFrameCallback(private val dataCallback: (ByteArray) -> Any?) : Camera.PreviewCallback {

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        data?.apply {
            // runCatching swallows any exception thrown by the lambda, and its result is
            // discarded.
            runCatching { dataCallback.invoke(this) }
        }
    }
}
