package com.bramenia.android.leo.cm.basewebapp.secure

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.WebViewClient
import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.basewebapp.WebViewResIds
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp

/**
 * Resource ids as tag keys keep these values apart from other tags on the same view.
 */
private val secureTagKey = WebViewResIds.cm_secure_webview_tag
private val verifyFailReasonTagKey = WebViewResIds.cm_secure_webview_verify_fail_reason

@SuppressLint("WebViewApiAvailability")
fun BaseWebApp.installSecureClient() {
    // From API 26 the current client is kept as the delegate so its behaviour survives; below that
    // it cannot be read back.
    val clientDelegate =
        if (Build.VERSION.SDK_INT >= 26) {
            webView.webViewClient
        } else {
            // getWebViewClient() needs API 26; older versions wrap a new client
            WebAppClient(this)
        }
    // Each call wraps whatever client is installed, so calling twice nests secure clients.
    webView.webViewClient =
        LeoSecureWebViewClient(
            this,
            clientDelegate
        )
}

fun WebAppBridge.getVerifyFailReasons(): Map<String, String>? {
    // Null when never set or when the tag is not a Map.
    return webView.getTag(verifyFailReasonTagKey) as? Map<String, String>
}

/**
 * False when the tag was never set or holds something other than a Boolean.
 */
fun WebAppBridge.isSecure(): Boolean = webView.getTag(secureTagKey) as? Boolean ?: false

fun WebAppBridge.setSecure(value: Boolean) {
    webView.setTag(secureTagKey, value)
}

fun WebAppBridge.setVerifyFailReasons(obj: Map<String, String>) {
    webView.setTag(verifyFailReasonTagKey, obj)
}
