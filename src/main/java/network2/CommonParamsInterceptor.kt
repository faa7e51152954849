/*
 * Appends the shared query parameters from RequestHelper.commonParams to every outgoing URL except
 * static-content URLs, then sends the rebuilt request on with its method and body unchanged.
 */
package network2

import app.hosts.ServerUrls
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CommonParamsInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Requests to static-content URLs are forwarded untouched; every other request gets the common
        // query parameters appended.
        var request = chain.request()
        if (ServerUrls.isStaticContentUrl(request.url().toString())) {
            return chain.proceed(request)
        }
        val builder = request.url().newBuilder()
            .scheme(request.url().scheme())
            .host(request.url().host())
        // addQueryParameter appends rather than replaces, so a key already in the URL appears
        // twice; each value is sent as its toString form, e.g. an Int 3 becomes "3".
        for ((key, value) in RequestHelper.commonParams) {
            builder.addQueryParameter(key, "$value")
        }
        request = request.newBuilder()
            .method(request.method(), request.body())
            .url(builder.build())
            .build()

        return chain.proceed(request)
    }
}
