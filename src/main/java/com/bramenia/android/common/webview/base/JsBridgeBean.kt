/*
 * Base for beans a page sends to native code. Native code replies by calling a named window
 * function with a Base64-encoded JSON array. trigger builds that array from an error code and
 * Gson-serialized data, then posts the call through JsWebView.post. callback loads a fixed
 * "[null]" payload directly. Each does nothing when its function name is blank, and both names
 * start empty.
 */
package com.bramenia.android.common.webview.base

import android.util.Base64
import com.bramenia.android.common.webview.util.gson
import java.io.Serializable

abstract class JsBridgeBean : Serializable {

    private var trigger: String = ""
    internal var callbackStr: String = ""

    internal fun callback(webView: JsWebView) {
        if (callbackStr.isBlank()) {
            return
        }

        var json = "[null]"
        val callbackData = json.toByteArray(Charsets.UTF_8)
        json = Base64.encodeToString(callbackData, Base64.NO_WRAP)
        webView.loadUrl("javascript:window.$callbackStr(\"" + json + "\")")
    }

    /**
     * Uses the bean's own private trigger name, so it returns false while that name is blank.
     */
    fun trigger(webView: JsWebView, error: Int?, vararg data: Any): Boolean {
        return trigger(
            trigger = trigger,
            webView = webView,
            error = error,
            data = *data
        )
    }

    fun trigger(
        trigger: String?,
        webView: JsWebView,
        error: Int?,
        vararg data: Any
    ): Boolean {
        if (trigger.isNullOrBlank()) {
            return false
        }

        // 结果以 [error,data...] 的 JSON 数组形式经 Base64 编码后传给页面
        val dataStr = if (data.isEmpty()) "" else data.joinToString(",", ",") { gson.toJson(it) }
        var json = "[$error$dataStr]"
        val callbackData = json.toByteArray(Charsets.UTF_8)
        // DEFAULT wraps lines every 76 characters, and the replace removes the breaks so the
        // argument stays on one line inside the javascript: URL.
        json = Base64.encodeToString(callbackData, Base64.DEFAULT)
        json = json.replace("\n", "")

        webView.post(JsCallbackRunnable(webView, trigger, json))
        return true
    }

    fun hasTrigger() = trigger.isNotBlank()

    class JsCallbackRunnable(
        private val webView: JsWebView,
        private val trigger: String,
        private val data: String
    ) : Runnable {
        override fun run() {
            webView.loadUrl("javascript:window.$trigger(\"" + data + "\")")
        }
    }
}
