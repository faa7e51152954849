package com.bramenia.android.leo.cm.basewebapp.secure

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.WebViewClient
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp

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

/**
 * Installs the certificate-checking client on a web app before its commands are registered.
 */
object BaseWebAppSecurity {

    fun install(webApp: BaseWebApp) {
        webApp.installSecureClient()
    }
}
