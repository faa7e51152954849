/*
 * Reports a handled network failure to Sentry under the "HttpRequest" mechanism. It builds on the
 * parent's event by attaching a Request filled from the constructor values and tagging the HTTP
 * status code. It also sets a fingerprint, so Sentry groups failures by endpoint, method, status
 * and error class.
 */
package com.bramenia.android.leo.cm.crashreport

import io.sentry.SentryEvent
import io.sentry.protocol.Request

/**
 * 用于 Sentry网络错误 上报的 Exception
 * cause 为 原始的网络Exception
 */
class SentryHttpException(
    cause: Throwable?,
    private val url: String,
    private val method: String,
    private val httpStatusCode: Int,
    private val queryString: String? = null,
    private val data: Any? = null,
    private val headers: Map<String, String> = emptyMap(),
    private val cookies: String? = null,
    private val envs: Map<String, String> = emptyMap(),
) :SentryHandledException(mechanismType = "HttpRequest", cause=cause) {
    override fun convertToSentryEvent():SentryEvent {
        val ySentryEvent = super.convertToSentryEvent()

        ySentryEvent.request = Request().apply {
            url = this@SentryHttpException.url
            method = this@SentryHttpException.method
            queryString = this@SentryHttpException.queryString
            data = this@SentryHttpException.data
            this.headers = this@SentryHttpException.headers
            cookies = this@SentryHttpException.cookies
            this.envs = this@SentryHttpException.envs
        }
        // Tag values are strings, so a status of 404 is sent as "404".
        ySentryEvent.setTag("httpStatusCode", httpStatusCode.toString())
        // Events with the same URL, method, status and cause class name fall into one group; a
        // null cause adds an empty string.
        ySentryEvent.fingerprints = listOf(
            url,
            method,
            httpStatusCode.toString(),
            cause?.javaClass?.simpleName ?: ""
        )
        return ySentryEvent
    }
}
