/*
 * Contract for optionally supplying a response to a web app's URL request; returning null supplies
 * none.
 */
package app.webapp.bridge2

import android.webkit.WebResourceResponse
import app.jsbridge.WebAppBridge

interface WebViewRequestDelegate {
    fun shouldInterceptRequest(webApp: WebAppBridge, url: String): WebResourceResponse?
}
