/*
 * Encodes a bitmap as JPEG bytes held in memory.
 */
package com.bramenia.android.leo.cm.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object ImageUtils {

    fun compressToJpeg(bitmap: Bitmap?, quality: Int = 90): ByteArray? {
        // A null or recycled bitmap yields null instead of an encoding error, and quality runs
        // from 0 to 100.
        if (bitmap == null || bitmap.isRecycled) return null
        return ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            stream.toByteArray()
        }
    }
}
