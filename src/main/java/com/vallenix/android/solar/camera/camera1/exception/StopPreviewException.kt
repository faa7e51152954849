/*
 * CameraException subtype built from a cause alone, which may be null.
 */
package com.vallenix.android.solar.camera.camera1.exception

import com.vallenix.android.solar.camerainterface.exception.CameraException

class StopPreviewException(throwable: Throwable?) : CameraException(throwable) {


}
