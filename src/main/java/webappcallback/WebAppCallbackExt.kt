/*
 * Wraps WebAppBridge's reportSuccess and reportError with variants that send nothing when the page
 * gave no trigger, and that choose what the error slot carries.
 */
package webappcallback

import app.jsbridge.WebAppBridge
import app.webview.reportError
import app.webview.reportSuccess

// Answers to a page's command, sent to its trigger callback as [error, data] (app/webview).

fun WebAppBridge.callbackSuccess(trigger: String?, args: Any?) {
    reportSuccess(trigger, args)
}

/** The error slot carries the reason when one is given, else the code. */
fun WebAppBridge.callbackError(trigger: String?, errorCode: Int = -1, errorReason: String? = null) {
    // callbackError(t) with no other arguments sends -1, while callbackError(t, 3, "busy") sends
    // "busy" and drops the 3.
    reportError(trigger, errorReason ?: errorCode)
}

/** Answers only when the page gave a trigger to answer. */
fun WebAppBridge.callbackIfNeeded(trigger: String?, data: Any?) {
    // A null or empty trigger sends nothing.
    if (!trigger.isNullOrEmpty()) reportSuccess(trigger, data)
}

fun WebAppBridge.callbackErrorIfNeeded(trigger: String?, errorCode: Int) {
    if (!trigger.isNullOrEmpty()) reportError(trigger, errorCode)
}

fun sendSuccess(webApp: WebAppBridge, trigger: String?, extra: Any? = null) {
    webApp.callbackIfNeeded(trigger, extra)
}

fun sendError(webApp: WebAppBridge, trigger: String?, error: String) {
    // The error string goes straight into the error slot, with no code.
    if (!trigger.isNullOrEmpty()) webApp.reportError(trigger, error)
}
