package network2

import app.locale.LocaleInfo
import appcontext.AppContextHolder
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the server the app language in Accept-Language, unless the request already names one. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept-Language") != null) {
            return chain.proceed(request)
        }
        val language = LocaleInfo.getLanguage(AppContextHolder.getInstance())
        return chain.proceed(request.newBuilder().header("Accept-Language", language).build())
    }
}
