package network2

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the app's own user agent (see [RequestHelper.userAgent]) with every API request. */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("User-Agent", RequestHelper.userAgent)
            .build()
    )
}
