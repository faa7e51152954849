/*
 * Sets one user-agent header on every OkHttp request: the device's default WebView agent, a space,
 * then a fixed app token and the app version name, rebuilt on each request.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import android.webkit.WebSettings
import app.config.AppConfig
import appcontext.AppContextHolder
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    fun buildUserAgent(): String = String.format(
        "%s %s/%s",
        WebSettings.getDefaultUserAgent(AppContextHolder.getInstance()),
        "CheckMath",
        AppConfig.getVersionName(AppContextHolder.getInstance())
    )

    /**
     * Removing first leaves a single user-agent value, because addHeader alone would append a
     * second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain
            .request()
            .newBuilder()
            .removeHeader("user-agent")
            .addHeader("user-agent", buildUserAgent())
            .build()
    )

}
