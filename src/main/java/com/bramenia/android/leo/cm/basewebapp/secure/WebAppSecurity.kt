package com.bramenia.android.leo.cm.basewebapp.secure

import app.jsbridge.WebAppBridge
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp

/**
 * The verification state of a web app's page, kept on its WebView (SecureWebView.kt): set by
 * LeoSecureWebViewClient when the page's certificate check passes or fails, read by
 * CommandWebAppApi before it runs a marked command.
 */
object WebAppSecurity {

    fun isVerified(webApp: WebAppBridge): Boolean = webApp.isSecure()

    /** The reasons of the last failed check, or null when none was recorded. */
    fun verifyExtras(webApp: WebAppBridge): Map<String, String>? = webApp.getVerifyFailReasons()

    fun setVerifyState(webApp: WebAppBridge, verified: Boolean) {
        webApp.setSecure(verified)
    }

    fun reportVerifyFail(webApp: WebAppBridge, reasons: Map<String, String?>) {
        webApp.setVerifyFailReasons(reasons.mapValues { it.value.orEmpty() })
    }
}

/**
 * Installs the certificate-checking client on a web app before its commands are registered.
 */
object BaseWebAppSecurity {

    fun install(webApp: BaseWebApp) {
        webApp.installSecureClient()
    }
}
