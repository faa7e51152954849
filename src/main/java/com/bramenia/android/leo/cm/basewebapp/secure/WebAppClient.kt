/*
 * Connects a WebView to a BaseWebApp host. It turns page start, finish and error callbacks into
 * WebAppLoadListener events, serves local image files for a custom URL prefix, and hands non-http
 * links that have a host to the app router. Load state flows through pageFailed: onPageStarted
 * clears it, onReceivedError sets it for most errors, and onPageFinished reads it to decide
 * whether onLoadSuccess fires before onLoadFinished. Request interception tries the local image
 * path first, then the config's request delegate, then the default behaviour.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webapp.util.UrlParamUtils
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.vgo.webapp.BaseWebAppActivity
import com.bramenia.android.vgo.webapp.WebAppConfig
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp
import com.bramenia.android.vgo.webappinterface.WebAppLoadListener
import app.AppInfo
import db.ErrorLogger
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

/**
 * WebView 客户端
 * 原生回调等，详见[onPageStarted]、[onPageFinished]
 */
class WebAppClient(private val baseWebApp: BaseWebApp): WebViewClient() {

    /**
     * These getters read through to baseWebApp on every access, so if baseWebApp changes its
     * activity, config or listener, the client picks up the change without being rebuilt.
     */
    val activity: Activity
        get() = baseWebApp.activity

    val config: WebAppConfig
        get() = baseWebApp.webAppConfig

    val loadListener: WebAppLoadListener?
        get() = baseWebApp.getWebAppLoadDelegate()

    /**
     * 本地图片标示
     */
    private val localImagePrefix = "ytklocalimage://"

    /**
     * Set by onLoadError and cleared by onLoadStarted. It only decides whether onLoadSuccess fires
     * when the page finishes.
     */
    private var pageFailed = false

    /**
     * Returns the '_kf' query value. It gives null for a null or blank URL, for a URL without that
     * parameter, or when parsing throws.
     */
    private fun getKeyFrom(url: String?): String? {
        if (url.isNullOrBlank()) {
            return null
        }
        return try {
            Uri.parse(url).getQueryParameter("_kf")
        } catch (_: Throwable) {
            null
        }
    }

    private fun reportLoadError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        // errorCode and description are always logged. The network and URL fields are added only
        // if both URLs parse. A null failingUrl becomes an empty string, so URL throws and the log
        // carries just the first two fields plus the MalformedURLException.
        val extras = mutableMapOf<String, String?>("errorCode" to errorCode.toString(), "description" to description.orEmpty())
        var error: MalformedURLException? = null
        try {
            val pageUrl = URL(baseWebApp.url.orEmpty())
            val failingUrl = URL(failingUrl.orEmpty())
            extras += mapOf(
                "isNetworkAvailable" to AppInfo.instance.isNetworkAvailable().toString(),
                "isWifiAvailable" to AppInfo.instance.isWifiAvailable().toString(),
                "networkDesc" to AppInfo.instance.networkDesc(),
                "pageUrl.host" to pageUrl.host,
                "pageUrl.path" to pageUrl.path,
                "pageUrl.query" to pageUrl.query,
                "failingUrl.host" to failingUrl.host,
                "failingUrl.path" to failingUrl.path,
                "failingUrl.query" to failingUrl.query,
            )
        } catch (e: MalformedURLException) {
            error = e
        }
        ErrorLogger.instance.log("WebView加载异常", extras, error)
    }

    private fun onLoadError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        reportLoadError(view, errorCode, description, failingUrl)
        // An unsupported scheme is reported but neither marks the page failed nor notifies the
        // listener. Every other code sets pageFailed and posts onStateChanged with that code
        // through baseWebApp.
        when(errorCode) {
            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> {
                return
            }
            else -> {
                pageFailed = true
                baseWebApp.post { loadListener?.onStateChanged(errorCode) }
            }
        }
    }

    private fun onLoadFinished(view: WebView, url: String?) {
        // onLoadSuccess fires only when no error arrived since the last page start, while
        // onLoadFinished always fires.
        if (!pageFailed) {
            loadListener?.onLoadSuccess()
        }
        loadListener?.onLoadFinished()
    }

    private fun onLoadStarted() {
        pageFailed = false
        loadListener?.onLoadStart()
    }

    protected open fun isHttpScheme(schema: String?): Boolean {
        // The comparison ignores case, so 'HTTPS' matches, and a null scheme matches neither
        // entry.
        return listOf("http", "https").any { it.equals(schema, true) }
    }

    /**
     * Returning false lets the WebView load the URL itself. Every fallback in
     * shouldOverrideUrlLoading ends here.
     */
    protected open fun handleUrlDefault(view: WebView?, url: String?): Boolean {
        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        onLoadFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onLoadStarted()
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        onLoadError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // In debug mode every SSL error is accepted and the load continues. Otherwise the base
        // WebViewClient handles the error.
        if (config.appConfigDelegate.isDebugMode()) {
            handler.proceed()
            return
        }
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
        if (null == url)
            return super.shouldInterceptRequest(view, null as String?)
        val extension = url.lowercase()
        if (url.startsWith(localImagePrefix) && (extension.endsWith(".jpg") || extension.endsWith(".jpeg") || extension.endsWith(".png"))) {
            var filename = url.substring(localImagePrefix.length)
            try {
                filename = URLDecoder.decode(filename, "UTF-8")
                return WebResourceResponse("image/*", "base64", File(filename).inputStream())
            } catch (e: Exception) {
                LOG.logDebug(BaseWebAppActivity::class.java, e)
            }
        }
        // 如果这里返回不为空，那么会覆盖本身的返回
        // 返回为［空］的情况则会走本身的请求，这边只能足以，不能过滤
        return config.webViewRequestDelegate.shouldInterceptRequest(baseWebApp, url) ?: super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) }
        val scheme = uri?.scheme
        if (scheme.isNullOrBlank()) {
            return handleUrlDefault(view, url)
        }
        val host = uri?.host
        if (host.isNullOrBlank() || isHttpScheme(scheme)) {
            return handleUrlDefault(view, url)
        }
        if (config.routerDelegate.open(activity, UrlParamUtils.addQueryParam(listOf(url!!), "_kf", getKeyFrom(url)))) {
            return true
        }
        return handleUrlDefault(view, url)
    }
}
