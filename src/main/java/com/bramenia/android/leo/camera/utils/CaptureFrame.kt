/*
 * Holds one captured frame: its timestamp and duration, an optional bitmap and an optional map of
 * string exif tags.
 */
package com.bramenia.android.leo.camera.utils

import android.graphics.Bitmap

class CaptureFrame(
    val timestamp: Long,
    val bitmap: Bitmap?,
    val duration: Long,
    val exif: Map<String, String>?
)
