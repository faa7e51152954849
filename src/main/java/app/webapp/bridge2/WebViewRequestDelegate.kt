package app.webapp.bridge2

import android.webkit.WebResourceResponse
import app.jsbridge.WebAppBridge

/**
 * The result is nullable, so an implementation can return no response for a URL.
 */
interface WebViewRequestDelegate {
    fun interceptRequest(iWebApp: WebAppBridge, url: String): WebResourceResponse?
}
