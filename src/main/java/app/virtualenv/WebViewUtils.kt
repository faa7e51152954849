/*
 * Applies a fixed WebView setup and forwards page events, and adds small parsing helpers for web
 * call arguments and JSON. defaultConfig turns on caching, storage and JavaScript, hides the
 * scrollbars, blocks long presses and installs a client that reports to the optional callback. It
 * reads the Application from VirtualEnvKit, so init must run first.
 */
package app.virtualenv

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebViewCallback
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.Locale
import java.util.regex.Pattern

@SuppressLint("SetJavaScriptEnabled")
fun WebView.defaultConfig(callback: WebViewCallback?) {
    val webSettings: WebSettings = settings
    // 启用缓存
    webSettings.setAppCacheEnabled(true)
    val appCachePath = VirtualEnvKit.getApplication().cacheDir.absolutePath
    webSettings.setAppCachePath(appCachePath)

    webSettings.domStorageEnabled = true
    webSettings.databaseEnabled = true
    webSettings.javaScriptEnabled = true

    webSettings.javaScriptCanOpenWindowsAutomatically = true
    webSettings.textZoom = 100
    // For the brand matched here, an all-digit model gets an initial scale of density times 100,
    // so a density of 2.75 gives 275.
    if (Build.BRAND?.isNotBlank() == true && Build.BRAND.lowercase(Locale.getDefault()).contains("xiaomi")) {
        // 小米机型号为纯数字时，按屏幕密度设置初始缩放
        if (Build.MODEL?.isNotBlank() == true && Build.MODEL.isNumber()) {
            setInitialScale((VirtualEnvKit.getApplication().resources.displayMetrics.density * 100).toInt())
        }
    }
    // 隐藏滚动条
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

    // 禁用长按及长按菜单弹框
    isLongClickable = false
    setOnLongClickListener(LongClickConsumer)

    // This setting is static and applies to every WebView in the process.
    WebView.setWebContentsDebuggingEnabled(true)

    webViewClient = object : WebViewClient() {

        // Reset on each page start and set by a counted error, so onLoadSuccess fires only when no
        // such error has occurred since the last start. onPageFinished fires either way.
        private var hasError = false

        // Every non-empty URL is loaded in this same WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // 在这里处理 URL 加载逻辑
            if (view == null || url.isNullOrEmpty()) {
                return false
            }
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            hasError = false
            callback?.onPageStarted()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!hasError) {
                callback?.onLoadSuccess()
            }
            callback?.onPageFinished()
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Unsupported-scheme errors return before hasError is set, so they do not block
            // success.
            if (errorCode == ERROR_UNSUPPORTED_SCHEME) {
                return
            }
            hasError = true
            callback?.onReceivedError(errorCode)
        }
    }
}

/**
 * 从入参 arguments 的第一个元素中获取值
 */
fun Map<String, Any>.getWebArgument(arg: String): Any? {
    // Reads arguments[0][arg]: for {arguments: [{id: 5}]}, the key id gives 5. A missing or
    // non-list arguments value, an empty list, or a first item that is not a map all yield null.
    return ((this["arguments"] as? List<*>)?.getOrNull(0) as? Map<*, *>)?.get(arg)
}

fun String.isNumber(): Boolean {
    // The whole string must be one or more digits: 123 passes, while 12a and the empty string
    // fail.
    return Pattern.compile("\\d+").matcher(this).matches()
}

fun String.toMap(gson: Gson, type: Type): MutableMap<Any, Any>? {
    try {
        return gson.fromJson(this, type)
    } catch (e: Exception) {
        return null
    }
}
