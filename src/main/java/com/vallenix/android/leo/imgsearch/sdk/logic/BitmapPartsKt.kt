/*
 * Turns a bitmap into a multipart form part named "image" with filename image.jpg, whose bytes
 * come from ExifHelper.compressWithExif called with 90.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Bitmap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

fun Bitmap.toMultipartPart(): MultipartBody.Part {
    val compressed = ExifHelper.compressWithExif(this, 90)
    return MultipartBody.Part.createFormData(
        "image",
        "image.jpg",
        RequestBody.create(
            MediaType.parse("multipart/form-data"), compressed
        )
    )
}
