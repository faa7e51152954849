/*
 * Looks up the id for a key and answers the web trigger with either that id or null.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import app.jsbridge.WebAppBridge
import com.vallenix.android.leo.utils.ext.collectSafely
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 功能：获取错题ID
 */
suspend fun QueryWrongBookViewModel.fetchWrongBookTask(
    key: String,
    webApp: WebAppBridge,
    trigger: String
) {
    // Nothing runs until collect(); each emitted id is cached and reported, and the collectSafely
    // block sends the null reply instead.
    isInWrongBookRequest(key)
        .onEach {
            fetchWrongBookOnResult(key, webApp, trigger, it)
        }.collectSafely {
            fetchWrongBookOnError(webApp, trigger)
        }.collect()
}
