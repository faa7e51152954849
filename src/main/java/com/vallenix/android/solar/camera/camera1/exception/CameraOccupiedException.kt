package com.vallenix.android.solar.camera.camera1.exception

import com.vallenix.android.solar.camerainterface.exception.CameraException

/**
 * The camera could not be opened because another client holds it.
 */
class CameraOccupiedException(throwable: Throwable?) : CameraException("Camera is occupied", throwable)
