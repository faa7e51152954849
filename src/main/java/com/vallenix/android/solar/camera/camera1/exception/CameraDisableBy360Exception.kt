package com.vallenix.android.solar.camera.camera1.exception

import com.vallenix.android.solar.camerainterface.exception.CameraException

/**
 * 360 下相机不可用
 * */
class CameraDisableBy360Exception @JvmOverloads constructor(
    detailMessage: String,
    throwable: Throwable? = null
) : CameraException(detailMessage, throwable) {
}
