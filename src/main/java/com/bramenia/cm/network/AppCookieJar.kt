/*
 * Hands OkHttp's cookie callbacks to CookieStore: each cookie from a response is saved against
 * that response's URL, and each request gets the store's matches for its URL.
 */
package com.bramenia.cm.network

import app.cookie.CookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object AppCookieJar : CookieJar {

    override fun saveFromResponse(httpUrl: HttpUrl, cookies: List<Cookie>?) {

        // A null or empty list leaves the store unchanged.
        if (cookies != null && cookies.isNotEmpty()) {
            cookies.forEach {
                CookieStore.saveCookie(httpUrl, it)
            }

        }
    }

    override fun loadForRequest(httpUrl: HttpUrl): List<Cookie> {
        return CookieStore.getMatchingCookies(httpUrl)
    }
}
