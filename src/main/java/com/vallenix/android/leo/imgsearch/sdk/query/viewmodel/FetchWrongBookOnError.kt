/*
 * When the lookup fails, still answers the web trigger through reportSuccess, with a null payload.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import app.jsbridge.WebAppBridge
import app.webview.reportSuccess

fun QueryWrongBookViewModel.fetchWrongBookOnError(
    webApp: WebAppBridge,
    trigger: String
) {
    webApp.reportSuccess(trigger, null)
}
