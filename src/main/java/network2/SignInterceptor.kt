/*
 * Adds a signature query parameter to every non-static request. The signature comes from
 * RequestHelper.signPath over the URL path and a hex string of the request body bytes, so query
 * parameters do not enter it. If signing fails or returns a blank value, the request is sent
 * unsigned.
 */
package network2

import app.hosts.ServerUrls
import util.HexUtils
import java.io.IOException
import java.net.URL
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import app.api.ApiConstants

class SignInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // static-content URLs are neither signed nor given common params.
        if (ServerUrls.isStaticContentUrl(request.url().toString())) {
            return chain.proceed(request)
        }
        val hash = computeBodyHash(request.body())
        val sign = signUrl(request.url().toString(), hash)
        if (sign.isNullOrBlank()) {
            return chain.proceed(request)
        }
        val newUrl = request.url().newBuilder()
            .scheme(request.url().scheme())
            .host(request.url().host())
            .addQueryParameter(ApiConstants.SIGN, sign)
            .build()

        val newRequest = request.newBuilder()
            .method(request.method(), request.body())
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }

    /**
     * Multipart parts are flattened recursively and only their bodies are written, in order, so
     * part headers are excluded; a missing body yields "".
     */
    private fun computeBodyHash(requestBody: RequestBody?): String {
        val requestBodies = flattenBodies(requestBody)
        if (requestBodies.isNotEmpty()) {
            val buffer = Buffer()
            for (r in requestBodies) {
                r.writeTo(buffer)
            }
            val bytes = buffer.readByteArray()
            buffer.close()
            return HexUtils.toHexString(bytes)
        }
        return ""
    }

    private fun flattenBodies(body: RequestBody?): List<RequestBody> {
        return if (body is MultipartBody) {
            val list = mutableListOf<RequestBody>()
            for (part in body.parts()) {
                list.addAll(flattenBodies(part.body()))
            }
            list
        } else {
            // listOfNotNull turns a null body into an empty list.
            listOfNotNull(body)
        }
    }

    private fun signUrl(url: String, md5: String?): String? {
        return try {
            // A malformed URL or a failure in signPath is caught and yields null, which intercept
            // treats like a blank signature.
            val path = URL(url).path
            RequestHelper.signPath(path, md5)
        } catch (e: Throwable) {
            null
        }
    }
}
