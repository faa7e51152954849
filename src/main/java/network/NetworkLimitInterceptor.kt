/*
 * Throttles requests on the client after the server answers 429. When a response has that code,
 * the interceptor records a reset time per method and path. Later matching requests made before
 * that time wait three seconds and get a locally built 429 response without reaching the network.
 * The map is concurrent because one interceptor serves calls on many threads.
 */
package network

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.TlsVersion

internal class NetworkLimitInterceptor : Interceptor {
    private val resetTimes = ConcurrentHashMap<String, Long>()

    private fun parseRetryAfterMillis(response: Response): Long {
        // The header is read as whole seconds. A missing or non-numeric value gives 0, so the
        // reset time equals now and nothing is blocked.
        return response.header("x-leo-srv-rate-limit-time")?.toLongOrNull()?.times(1000L) ?: 0L
    }

    private fun buildKey(method: String, url: String): String {
        return "$method $url"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the path goes into the key, so requests that differ only in host or query string
        // share one limit.
        val url = request.url().url().path
        val method = request.method()
        val key = buildKey(method, url)
        val resetAt = resetTimes[key] ?: -1L
        val current = System.currentTimeMillis()
        // Example: a 429 with header value 30 at time T blocks this key until T + 30000 ms. An
        // absent key defaults to -1 and never blocks.
        if (resetAt > current) {
            val d = 3000L
            SystemClock.sleep(d)
            // The built response reuses the request and has an empty JSON body, so callers can
            // handle it like a real 429.
            return Response.Builder().code(429).protocol(
                Protocol.HTTP_1_1
            ).request(request).body(
                ResponseBody.create(
                    MediaType.get("application/json; charset=utf-8"),
                    "{}"
                )
            ).message("")
                .networkResponse(
                    Response.Builder().code(429).protocol(
                        Protocol.HTTP_1_1
                    ).request(request).message("")
                        .build()
                )
                .handshake(
                    Handshake.get(
                        TlsVersion.SSL_3_0,
                        CipherSuite.TLS_AES_128_CCM_SHA256,
                        listOf(),
                        listOf()
                    )
                )
                .sentRequestAtMillis(100L)
                .receivedResponseAtMillis(100L)
                .build()
        }
        val response = chain.proceed(request)
        if (response.code() == 429) {
            val retryAfter = parseRetryAfterMillis(response)
            // An existing entry is overwritten, so the latest 429 sets the reset time.
            resetTimes[key] = System.currentTimeMillis() + retryAfter
        }
        return response
    }
}
