/*
 * Wraps a string as an OkHttp request body with the application/json media type.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import okhttp3.MediaType
import okhttp3.RequestBody

fun String.toJsonRequestBody(): RequestBody {
    return RequestBody.create(MediaType.parse("application/json"), this)
}
