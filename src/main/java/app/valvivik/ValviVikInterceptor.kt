/*
 * Routes each request through the first ValviVikSelector whose primary host matches it, and lets
 * that selector rewrite the host. When the ResultChecker rejects a result, it asks the selector
 * what to do next. At most one retry is made per call: either the same rewritten request again
 * (Default) or the rewritten request on another host (Host); Root means no retry. A rejected
 * result is reported to onResultListener as a RetryRequest holding the first attempt and, when
 * retried, the second. Exceptions from proceed are captured with runCatching and rethrown only at
 * the end.
 */
package app.valvivik

import hostlog.HostLog
import nav.target.NavTarget
import redirect.HostResult
import redirect.ResultCallback
import redirect.RetryRequest
import result.check.NoOpResultChecker
import result.check.ResultChecker
import okhttp3.Interceptor
import okhttp3.Response

class ValviVikInterceptor(private val hostBackups: Array<ValviVikSelector>, private val responseFilter: ResultChecker = NoOpResultChecker(), val onResultListener: ResultCallback? = null) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val valviVik = hostBackups.firstOrNull { it.matchesCurrentHost(originalRequest) } ?: return chain.proceed(originalRequest)
        HostLog.log("match host: ${valviVik.getCurrentHost()}")
        val (newRequest, startIndex) = valviVik.rewriteRequest(originalRequest)
        var result = runCatching { chain.proceed(newRequest) }
        // A cancelled call is never retried; its result, failed or not, is returned or rethrown as
        // is.
        if (!chain.call().isCanceled() && !responseFilter.isValid(result)) {
            val action = valviVik.nextAction(result, startIndex)
            if (action is NavTarget.Root) {
                onResultListener?.onResult(RetryRequest(originalRequest.url().toString(), HostResult(newRequest.url().host(), result), null))
            } else {
                val oldResult = result
                when (action) {
                    is NavTarget.Default -> {
                        HostLog.log("retry with original host: ${newRequest.url().host()}")
                        result = runCatching {
                            // The rejected response is closed before the retry so its body is not
                            // left open.
                            oldResult.getOrNull()?.close()
                            chain.proceed(newRequest)
                        }
                        onResultListener?.onResult(RetryRequest(originalRequest.url().toString(), HostResult(newRequest.url().host(), oldResult), HostResult(newRequest.url().host(), result)))
                    }
                    is NavTarget.Host -> {
                        result = runCatching {
                            HostLog.log("retry with host: ${action.host}")
                            oldResult.getOrNull()?.close()
                            chain.proceed(newRequest.withHost(action.host))
                        }
                        onResultListener?.onResult(RetryRequest(originalRequest.url().toString(), HostResult(newRequest.url().host(), oldResult), HostResult(action.host, result)))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return result.getOrThrow()
    }
}
