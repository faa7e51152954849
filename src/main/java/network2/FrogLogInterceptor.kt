/*
 * Records analytics events for every HTTP call passing through: a request event before proceeding,
 * then a success, failure or timeout event carrying the duration in milliseconds. Each event holds
 * the URL without its query, the query plus any text body, and an optional error code and message,
 * and is logged under "/debug/leo/<event>". Exceptions from the chain are logged and rethrown.
 * Errors raised by logging itself are only reported, so the outcome of the call never depends on
 * logging.
 */
package network2

import com.vallenix.android.solarlegacy.common.frog.FrogLogApi
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.vgo.exception.NetworkNotAvailableException
import db.ErrorLogger
import util.StringUtils
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/**
 * 自动埋点
 */
class FrogLogInterceptor(private val scope: String? = null) : Interceptor {
    /**
     * Set at the start of each intercept and read by logEvent; as shown, isHttpDnsHost returns
     * false, so every event carries false.
     */
    private var httpDnsEnabled = false

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        httpDnsEnabled = try {
            isHttpDnsHost(request.url().host())
        } catch (e: Exception) {
            LOG.logDebug(this, e)
            false
        }

        logRequest(request)
        try {
            val response = chain.proceed(request)
            val duration = System.currentTimeMillis() - startTime
            // A value is null when the response lacks that header; each entry is added to the
            // event as an extra field.
            val info = hashMapOf<String, String?>(
                "eagleid" to response.header("eagleid"),
                "x-nws-log-uuid" to response.header("x-nws-log-uuid"),
                "contentLength" to response.header("content-length")
            )
            if (response.isSuccessful) {
                logSuccess(request, duration, info)
            } else {
                // Non-2xx responses are still returned to the caller; only the event differs,
                // using the HTTP status code as errorCode.
                logFailed(request, response.code(), response.message(), duration, info)
            }
            return response
        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - startTime
            if (e is SocketTimeoutException) {
                logTimeout(request = request, duration)
            } else {
                // -1 marks no network and 0 marks every other exception; e.g. a connection reset
                // gives errorCode 0.
                val errorCode = if (e is NetworkNotAvailableException) -1 else 0
                // Spaces and newlines become "|" and carriage returns are dropped, so "Connection
                // refused" is logged as "Connection|refused".
                val errorMsg = StringBuilder()
                    .append("msg:service unavailable;errorCode:$errorCode;")
                    .append("exceptionMsg:${e.javaClass.name}:${e.message};")
                    .append("exceptionCause:${e.cause?.javaClass?.name}:${e.cause?.message}").toString()
                    .replace(" ", "|")
                    .replace("\n", "|")
                    .replace("\r", "")

                logFailed(request, errorCode, errorMsg, duration)
            }
            // Rethrown so callers see the original exception after it has been logged.
            throw e
        }
    }

    protected open fun isHttpDnsHost(host: String): Boolean {
        return false
    }

    protected open fun createFrogBuilder(): FrogLogApi {
        return FrogManager2.delegate.createLogger()
    }

    private fun logRequest(request: Request) {
        logEvent(request, "leoRequest")
    }

    private fun logSuccess(request: Request, duration: Long, info: Map<String, *>) {
        logEvent(request, "requestSucceed", duration = duration, extraInfo = info)
    }

    private fun logFailed(
        request: Request,
        errorCode: Int,
        message: String,
        duration: Long? = null,
        extraInfo: Map<String, *>? = null,
    ) {
        logEvent(request, "requestFailed", errorCode, message, duration, extraInfo)
    }

    private fun logTimeout(
        request: Request,
        duration: Long,
        extraInfo: Map<String, *>? = null,
    ) {
        logEvent(request = request, "requestTimeout", duration = duration, extraInfo = extraInfo)
    }

    private fun logEvent(
        request: Request,
        event: String,
        errorCode: Int? = null,
        message: String? = null,
        duration: Long? = null,
        extraInfo: Map<String, *>? = null
    ) {
        try {
            val url = buildRequestUrl(request)
            val requestArgument = buildRequestArgument(request)
            val builder = createFrogBuilder()
                .extra("requestUrl", url)
                .extra("requestArgument", requestArgument)
                .extra("errorCode", errorCode)
                .extra("message", message)
                .extra("duration", duration)
                .extra("httpDnsEnable", httpDnsEnabled)
                .extra("scope", scope)
            extraInfo?.forEach { (key, value) -> builder.extra(key, value) }
            builder.log("/debug/leo/$event")
        } catch (e: Throwable) {
            ErrorLogger.report(e)
            LOG.logDebug(this, e)
        }
    }

    private fun buildRequestUrl(request: Request): String {
        val url = request.url().uri().toString().replaceAfter("?", "") + "::" + request.method()
        return url
    }

    private fun isTextBody(mediaType: MediaType?): Boolean {
        if (mediaType == null) {
            return false
        }
        if (mediaType.type() == "text") {
            return true
        }
        val subtype = mediaType.subtype()?.lowercase(Locale.ROOT) ?: return false
        if (subtype == "x-www-form-urlencoded" || subtype == "json") {
            return true
        }
        return false
    }

    /**
     * Writes the body into a buffer and decodes it with its declared charset, or UTF-8 when none
     * is declared; any failure yields null, which buildRequestArgument treats as empty.
     */
    private fun readRequestBody(request: Request): String? {
        try {
            val copyRequest = request.newBuilder().build()
            val buffer = Buffer()
            copyRequest.body()?.writeTo(buffer)
            val charset = copyRequest.body()?.contentType()?.charset() ?: Charset.forName("UTF-8")
            return buffer.readString(charset)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Joins the raw query and "body=<text>" with "&", e.g. query "a=1" and body {"x":1} give
     * "a=1&body={"x":1}"; with neither present the result is empty.
     */
    private fun buildRequestArgument(request: Request): String {
        val list = mutableListOf<String>()
        request.url().query()?.let { query ->
            if (StringUtils.isNotEmpty(query)) {
                list.add(query)
            }
        }
        if (isTextBody(request.body()?.contentType())) {
            val body = readRequestBody(request)
            if (StringUtils.isNotEmpty(body)) {
                list.add("body=$body")
            }
        }
        return list.joinToString("&")
    }
}
