/*
 * Turns a page's request URL into a signed native one: placeholders are filled, the path is signed
 * with RequestHelper, and the result goes back as "transformedUrl".
 */
package com.bramenia.android.cm.webappcommand

import android.net.Uri
import app.webview.reportError
import app.webview.reportSuccess
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.fillTemplate
import app.api.ApiConstants
import app.jsbridge.WebAppBridge
import network2.RequestHelper

/**
 * request配置转换
 *
 */
class RequestConfigCommand: WebAppCommand, WebAppCommandMarker {

    override fun name() = "CheckMath_GetNativeRequestInfo"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        runCatching {
            val originalUrl = params?.get("originalUrl") as? String ?: ""
            // {device} and {client} are replaced before parsing so the signed path already holds
            // "android"; e.g. "/v1/{device}/q" is signed as "/v1/android/q".
            val uri = Uri.parse(originalUrl.replace("{device}", "android")
                .replace("{client}", "android"))
            val path = uri.path.orEmpty()

            val sign = RequestHelper.signPath(path, null)
            // Other placeholders are filled from a mutable copy of RequestHelper.commonParams, so
            // the shared map is never handed to fillTemplate; the sign is appended last.
            val url = uri.toString()
                .fillTemplate(RequestHelper.commonParams.toMutableMap())
                .addParamsToUrl {
                    put(ApiConstants.SIGN, sign)
                }

            val trigger = this.getTrigger(params)
            webApp.reportSuccess(trigger, mapOf(
                    "transformedUrl" to url
                )
            )
        }.onFailure { e ->
            val trigger = params?.let { getTrigger(it) }
            val originalUrl = params?.get("originalUrl") as? String
            webApp.reportSuccess(trigger, mapOf(
                    "transformedUrl" to originalUrl
                )
            )        }
    }
}
