/*
 * Decodes Base64 text into a Bitmap; any exception is printed and turned into a null result.
 */
package com.bramenia.android.cm.webappcommand

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

fun decodeBase64Bitmap(byteBase64: String): Bitmap? = try {
    val bytes = Base64.decode(byteBase64, 0)
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
} catch (e: Exception) {
    e.printStackTrace()
    null
}
