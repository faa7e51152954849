package network2

import db.ErrorLogger
import okhttp3.Interceptor
import okhttp3.Response

/** Reports server failures (HTTP 5xx) to the ErrorLogger; the response goes on to the caller unchanged. */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code() >= 500) {
            ErrorLogger.logError(
                "ServerError",
                mapOf("url" to response.request().url().encodedPath(), "code" to response.code()),
                null
            )
        }
        return response
    }
}
