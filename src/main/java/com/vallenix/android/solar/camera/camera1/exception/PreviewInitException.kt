/*
 * CameraException subtype for preview setup failures; the cause is optional, and @JvmOverloads
 * adds a message-only constructor for Java callers.
 */
package com.vallenix.android.solar.camera.camera1.exception

import com.vallenix.android.solar.camerainterface.exception.CameraException

class PreviewInitException @JvmOverloads constructor(
    detailMessage: String,
    throwable: Throwable? = null
) : CameraException(detailMessage, throwable) {


}
