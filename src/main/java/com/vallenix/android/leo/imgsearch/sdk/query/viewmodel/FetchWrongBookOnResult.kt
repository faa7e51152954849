/*
 * Caches the id found for a key and returns it as text to the web trigger.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import app.jsbridge.WebAppBridge
import app.webview.reportSuccess

fun QueryWrongBookViewModel.fetchWrongBookOnResult(
    key: String,
    webApp: WebAppBridge,
    trigger: String,
    it: Long
) {
    // Overwrites any id already stored under the same key.
    idsByKey[key] = it
    webApp.reportSuccess(trigger, it.toString())
}
