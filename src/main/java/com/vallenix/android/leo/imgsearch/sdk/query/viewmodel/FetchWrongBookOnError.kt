package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import app.jsbridge.WebAppBridge
import webapp.sendCallback

fun QueryWrongBookViewModel.fetchWrongBookOnError(
    webApp: WebAppBridge,
    trigger: String
) {
    // Null tells the web page that no id was found.
    webApp.sendCallback(trigger, null)
}
