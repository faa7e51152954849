package com.vallenix.android.solar.camera.camera1.exception

import com.vallenix.android.solar.camerainterface.exception.CameraException

/**
 * The device has no camera with the requested id.
 */
class NoCameraException : CameraException("No camera found")
