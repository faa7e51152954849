/*
 * Handles a page's report that a user or device failed authentication. When the url parses and
 * either flag equals "true", it reads the WebView's cookies for that url, rewraps them as
 * Set-Cookie headers so OkHttp can parse them, and stores the result in AppCookieJar. A user
 * failure is then logged with the url, and a device failure calls reset on the shared logger. The
 * flags count only as the string "true", so a boolean true sent by the page fails the cast and is
 * treated as absent.
 */
package com.bramenia.android.cm.webappcommand

import android.webkit.CookieManager
import app.jsbridge.WebAppBridge
import com.bramenia.cm.network.AppCookieJar
import com.bramenia.cm.network.RetrofitFactoryV2
import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl

/**
 * 用户／设备登录鉴权失败时触发对于 Native 的通知
 */
class NotifyUnauthorizedCommand : WebAppCommand, WebAppCommandMarker {

    override fun handle(
        webApp: WebAppBridge,
        params: Map<String, Any?>?
    ) {
        // A missing or non-string url becomes empty, which HttpUrl.parse rejects with null; this
        // skips the cookie step while the flag checks below still run.
        val fullUrl = params?.get("url") as? String ?: ""
        val deviceUnauthorized = params?.get("device-unauthorized") as? String
        val userUnauthorized = params?.get("user-unauthorized") as? String

        val url = HttpUrl.parse(fullUrl)

        if (
            url != null &&
            (deviceUnauthorized == "true" ||
                    userUnauthorized == "true")
        ) {
            // 若 url 不为空且鉴权任意一类不通过,则保存 cookie 到内存
            loadCookies(fullUrl, url)?.let {
                // An empty parse result is not saved.
                if (it.isNotEmpty()) {
                    AppCookieJar.saveFromResponse(url, it)
                }
            }

        }
        if (userUnauthorized == "true") {
            // 记录用户在哪个 url 登录失败
            RetrofitFactoryV2.logger.log("CheckMath_NotifyUnauthorized:" + fullUrl)
        }

        // This check is independent of the user check, so both run when both flags are "true".
        if (deviceUnauthorized == "true") {
            // 设备鉴权失败则往上层抛错
            RetrofitFactoryV2.logger.reset()
        }
    }

    /**
     * 协议：{@url} 已登录页面的链接 url, {@deviceUnauthorized} 设备鉴权失败状态, {@userUnauthorized} 用户鉴权失败状态("true"/"false")。
     * <p>
     * 功能：页面鉴权失败后,将对应的鉴权状态通知 Native, Native 保存必要的鉴权信息并继续完成对应的鉴权逻辑
     * <p>
     * 返回：无返回值
     */
    override fun name(): String = "CheckMath_NotifyUnauthorized"

    /**
     * 把从网页获取到的 cookie 保存到 okHttp 的 memory cookie cache
     */
    fun loadCookies(url: String, httpurl: HttpUrl): List<Cookie>? {
        // Null when the WebView holds no cookies for the url, in which case nothing is saved.
        val allCookies = CookieManager.getInstance().getCookie(url) ?: return null

        // 由于 CookieManager 获取下来的 cookie 字符串是 Cookie 格式（只有 name 和 value），而 okHttp
        // 解析 cookie 需要 Set-Cookie 格式（诸如 path 、domain、secure 等其他字段），所以这里需要包装下
        val builder = Headers.Builder()
        // For example, "a=1; b=2" becomes two headers, "a=1" and "b=2". With no domain attribute,
        // each header parses as a host-only cookie for httpurl's host.
        allCookies
            .split(";")
            .forEach { builder.add("Set-Cookie", it.trim()) }
        return Cookie.parseAll(httpurl, builder.build())
    }
}
