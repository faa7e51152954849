/*
 * Records a web app's verification result as two view tags on its WebView: a Boolean flag and a
 * map of failure reasons. The WebAppSecurity object reads and writes those tags through the
 * extension functions below. Nothing here clears either tag; they change only when a later call
 * overwrites them.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import app.jsbridge.WebAppBridge
import com.bramenia.android.leo.cm.basewebapp.WebViewResIds

/**
 * The verification state of a web app's page, kept on its WebView (SecureWebView.kt): set by
 * LeoSecureWebViewClient when the page's certificate check passes or fails, read by
 * CommandWebAppApi before it runs a marked command.
 */
object WebAppSecurity {

    /**
     * With no tag, or a tag that is not a Boolean, this reads as unverified, so a WebView that
     * never ran the check returns false.
     */
    fun isVerified(webApp: WebAppBridge): Boolean = webApp.isSecure()

    /** The reasons of the last failed check, or null when none was recorded. */
    fun verifyExtras(webApp: WebAppBridge): Map<String, String>? = webApp.getVerifyFailReasons()

    fun setVerifyState(webApp: WebAppBridge, verified: Boolean) {
        webApp.setSecure(verified)
    }

    /**
     * Null reasons are stored as empty strings, so {code=null} becomes {code=""}. The verified
     * flag is left as it is; setVerifyState sets it separately.
     */
    fun reportVerifyFail(webApp: WebAppBridge, reasons: Map<String, String?>) {
        webApp.setVerifyFailReasons(reasons.mapValues { it.value.orEmpty() })
    }
}

/**
 * Resource ids as tag keys keep these values apart from other tags on the same view.
 */
private val secureTagKey = WebViewResIds.cm_secure_webview_tag
private val verifyFailReasonTagKey = WebViewResIds.cm_secure_webview_verify_fail_reason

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
