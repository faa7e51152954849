/*
 * Bridges Cronet's callback style to a blocking OkHttp call: Cronet calls the overrides as the
 * request progresses, and each read chunk is copied into an in-memory buffer. The final callback
 * completes the future that awaitResponse blocks on: success builds the Response, while failure
 * and cancel complete it with an IOException. Buffer and future are never reset, so one instance
 * serves one request.
 */
package com.bramenia.cm.network.rncronet

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * Collects a Cronet request's answer into an OkHttp [Response] for [request]. Redirects are
 * followed; [awaitResponse] waits up to the call's timeout (or 30 s) and throws on failure, with a
 * TimeoutException as the cause when the wait runs out.
 */
class RNCronetUrlRequestCallback(private val request: Request, private val call: Call) : UrlRequest.Callback() {

    private val body = ByteArrayOutputStream()
    private val channel = Channels.newChannel(body)
    private val result = CompletableFuture<Response>()

    override fun onRedirectReceived(urlRequest: UrlRequest, info: UrlResponseInfo, newLocationUrl: String) {
        urlRequest.followRedirect()
    }

    override fun onResponseStarted(urlRequest: UrlRequest, info: UrlResponseInfo) {
        // The first read allocates one direct 32 KiB buffer (32,768 bytes); onReadCompleted reuses
        // it for every later read.
        urlRequest.read(ByteBuffer.allocateDirect(32 * 1024))
    }

    override fun onReadCompleted(urlRequest: UrlRequest, info: UrlResponseInfo, byteBuffer: ByteBuffer) {
        // flip makes the bytes just read readable from the start, and clear empties the buffer
        // before it goes back to Cronet for the next read.
        byteBuffer.flip()
        channel.write(byteBuffer)
        byteBuffer.clear()
        urlRequest.read(byteBuffer)
    }

    override fun onSucceeded(urlRequest: UrlRequest, info: UrlResponseInfo) {
        val builder = Response.Builder()
            .request(request)
            .protocol(if (info.negotiatedProtocol.startsWith("h2")) Protocol.HTTP_2 else Protocol.HTTP_1_1)
            .code(info.httpStatusCode)
            .message(info.httpStatusText)
        var contentType: String? = null
        for ((name, value) in info.allHeadersAsList) {
            builder.addHeader(name, value)
            if (name.equals("Content-Type", ignoreCase = true)) contentType = value
        }
        // Cronet has already decoded any content encoding, so the body goes out as plain bytes.
        builder.removeHeader("Content-Encoding").removeHeader("Content-Length")
        // No Content-Type gives a null media type, and MediaType.parse also returns null for a
        // value it can't read.
        val mediaType = contentType?.let { MediaType.parse(it) }
        result.complete(builder.body(ResponseBody.create(mediaType, body.toByteArray())).build())
    }

    override fun onFailed(urlRequest: UrlRequest, info: UrlResponseInfo?, error: CronetException) {
        result.completeExceptionally(IOException("Cronet request failed: ${request.url()}", error))
    }

    override fun onCanceled(urlRequest: UrlRequest, info: UrlResponseInfo?) {
        result.completeExceptionally(IOException("Cronet request canceled: ${request.url()}"))
    }

    @Throws(IOException::class)
    fun awaitResponse(): Response {
        // The call timeout is in nanoseconds and 0 when none is set; 10 s gives 10,000,000,000 /
        // 1,000,000 = 10,000 ms, and 0 falls back to 30,000 ms.
        val timeoutMillis = call.timeout().timeoutNanos() / 1_000_000
        return try {
            result.get(if (timeoutMillis > 0) timeoutMillis else 30_000L, TimeUnit.MILLISECONDS)
        } catch (e: ExecutionException) {
            // Unwraps the cause so callers get the IOException from onFailed or onCanceled itself;
            // any other cause is wrapped in a new IOException.
            throw e.cause as? IOException ?: IOException(e.cause)
        } catch (e: java.util.concurrent.TimeoutException) {
            throw IOException("Cronet request timed out: ${request.url()}", e)
        }
    }
}
