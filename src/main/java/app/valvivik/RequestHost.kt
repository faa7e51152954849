/*
 * Copies an OkHttp request, replacing only the host of its URL.
 */
package app.valvivik

import okhttp3.Request

fun Request.withHost(host: String): Request {
    val newURL = this.url().newBuilder().host(host).build()
    return this.newBuilder().url(newURL).build()
}
