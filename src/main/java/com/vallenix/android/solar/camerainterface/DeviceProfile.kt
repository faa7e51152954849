/*
 * Holds fixed values only; by default there is no delay and the preview is not filled, which
 * shouldFillPreview reads.
 */
package com.vallenix.android.solar.camerainterface

/**
 * Camera tuning for one kind of device: the picture size to prefer, whether the preview is
 * stretched over the whole view, and how long to wait before taking a picture (ms).
 */
open class DeviceProfile(
    val bestPictureWidth: Int,
    val bestPictureHeight: Int,
    val takePictureDelay: Long = 0L,
    private val fillPreview: Boolean = false
) {
    fun shouldFillPreview(): Boolean = fillPreview
}
