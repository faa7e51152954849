/*
 * Supplies cookie syncing to the web layer through CookieSyncHelper; clearCache sits outside the
 * CookieDelegate interface and clears caches through CacheCleaner.
 */
package app.webapp.bridge

import app.webapp.bridge2.CookieDelegate
import app.webview.CookieSyncHelper
import com.bramenia.android.leo.cm.utils.CacheCleaner

class SessionResetterImpl : CookieDelegate {
    // The web app calls this before each load and after a login change: the WebView gets the
    // app's stored cookies.
    override fun syncCookies() {
        CookieSyncHelper.replaceCookies()
    }

    fun clearCache() {
        CacheCleaner.clearAll()
    }

}
