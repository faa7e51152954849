/*
 * Two constructors: a message with an optional cause, or a cause alone.
 */
package com.vallenix.android.solar.camerainterface.exception

/**
 * Base of the camera errors that the camera layer reports to its event handler.
 */
open class CameraException : Exception {
    constructor(detailMessage: String, throwable: Throwable? = null) : super(detailMessage, throwable)
    constructor(throwable: Throwable?) : super(throwable)
}
