/*
 * Copies every non-null cookie from CookieStore into the WebView CookieManager after clearing
 * whatever it held, then flushes the result with the deprecated CookieSyncManager, which must be
 * created before its getInstance() can be used.
 */
package app.webview

import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import appcontext.AppContextHolder
import app.cookie.CookieStore

object CookieSyncHelper {
    @Suppress("DEPRECATION")
    fun replaceCookies() {
        val cookies = CookieStore.getCookies()
        CookieSyncManager.createInstance(AppContextHolder.getAppContext())
        val manager = CookieManager.getInstance()
        // Removing first leaves the WebView holding only the store's cookies rather than a merge
        // with older ones.
        manager.removeAllCookie()
        manager.setAcceptCookie(true)
        if (!cookies.isNullOrEmpty()) {
            cookies.forEach { cookie ->
                val assembledCookie = if (cookie == null) {
                    return@forEach
                } else {
                    cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain()
                }
                manager.setCookie(cookie.domain(), assembledCookie)
            }
        }
        CookieSyncManager.getInstance().sync()
    }
}
