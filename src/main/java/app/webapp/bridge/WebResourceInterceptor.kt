/*
 * Implements WebViewRequestDelegate but returns null for every URL, so it never supplies a
 * WebResourceResponse for any request.
 */
package app.webapp.bridge

import android.webkit.WebResourceResponse
import app.jsbridge.WebAppBridge
import app.webapp.bridge2.WebViewRequestDelegate

class WebResourceInterceptor : WebViewRequestDelegate {
    override fun shouldInterceptRequest(
        webApp: WebAppBridge,
        url: String
    ): WebResourceResponse? {
        return null
    }
}
