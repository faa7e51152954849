/*
 * Forwards cookie loads and saves to the wrapped jar, and after each save calls
 * CookieSyncHelper.replaceCookies once the inner jar holds the new cookies.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import app.webview.CookieSyncHelper
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarWrapper(private val innerCookieJar: CookieJar) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // The inner jar must store first, so the sync that follows sees this response's cookies.
        innerCookieJar.saveFromResponse(url, cookies)
        CookieSyncHelper.replaceCookies()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return innerCookieJar.loadForRequest(url)
    }
}
