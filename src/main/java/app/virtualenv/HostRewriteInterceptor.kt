/*
 * OkHttp interceptor that sends each request onward after VirtualEnvKit may have swapped its host.
 */
package app.virtualenv

import okhttp3.Interceptor
import okhttp3.Response

object HostRewriteInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = VirtualEnvKit.rewriteRequest(originalRequest)
        return chain.proceed(newRequest)
    }
}
