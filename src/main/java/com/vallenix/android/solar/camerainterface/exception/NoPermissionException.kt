/*
 * CameraException subtype for a missing permission; the cause is optional, and @JvmOverloads adds
 * a message-only constructor for Java callers.
 */
package com.vallenix.android.solar.camerainterface.exception

class NoPermissionException @JvmOverloads constructor(detailMessage: String, throwable: Throwable? = null) : CameraException(detailMessage, throwable) {


}
