package com.bramenia.android.common.webview.base

/**
 * A host that JS bridge beans can answer: it loads the callback script and posts work to its
 * thread (a WebView already has both).
 */
interface BaseJsBridge : JsWebView
