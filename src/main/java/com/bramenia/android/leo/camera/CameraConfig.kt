/*
 * Groups preview-capture, preview and focus-timeout settings, all defaulting to off or zero.
 */
package com.bramenia.android.leo.camera

data class CameraConfig(
    val usePreviewCapture: Boolean = false,
    val enablePreview: Boolean = false,
    val focusTimeout: Long = 0L
)
