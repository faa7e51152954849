/*
 * Bundles a key, a web app bridge and an optional trigger string.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.viewmodel

import app.jsbridge.WebAppBridge

data class AddWrongBookWebData(
    val key: String,
    val webApp: WebAppBridge,
    val trigger: String?
)
