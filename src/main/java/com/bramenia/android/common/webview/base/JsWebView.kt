/*
 * Minimal WebView surface the beans need: load a URL, post a Runnable.
 */
package com.bramenia.android.common.webview.base

interface JsWebView {

    fun loadUrl(url: String)

    fun post(runnable: Runnable): Boolean
}
