/*
 * Hosts a web app inside an Android WebView and connects it to native code through a configurable
 * set of delegates. The init block sets up WebView settings, cookies, the chrome and web clients,
 * the download handling and the JavaScript APIs, all taken from webAppConfig. Page start, finish
 * and error callbacks drive the load listener, with isPageLoadError shared between them. Script
 * callbacks and URL loads from any thread are sent to the Looper that built the view.
 * FullscreenChromeClient shares the video-fullscreen and file-upload state with the view, and
 * onActivityResult passes chooser results back to the page.
 */
package com.bramenia.android.vgo.webapp.ui.view

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.vgo.webapp.BaseWebAppActivity
import com.bramenia.android.vgo.webapp.WebAppConfig
import com.bramenia.android.vgo.webappinterface.WebAppApiAppearCallback
import com.bramenia.android.vgo.webappinterface.WebAppApiScrollToTopCallback
import com.bramenia.android.vgo.webappinterface.WebAppLoadListener
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate

import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

import app.webapp.config.ConfigProvider
import logging.DebugLogger
import app.jsbridge.JsApiHandler
import app.jsbridge.PauseResumeListener
import app.jsbridge.WebAppBridge
import db.ErrorLogger
import app.webapp.util.ExternalUrlOpener
import app.webapp.util.NetworkUtils
import app.webapp.util.SchemeUtils
import app.webapp.util.UrlParamUtils
import app.lifecycle.LifecycleListener

open class BaseWebApp : HorizonScrollableWebView, WebAppBridge {
    /**
     * URLs with this prefix and a .jpg, .jpeg or .png ending are served from local files in
     * shouldInterceptRequest.
     */
    private val LOCAL_IMAGE_RESOURCE_PREFIX = "ytklocalimage://"
    open var frogPage = ""
    /**
     * Every registered API gets onActivityResult. unregister removes entries by their JavaScript
     * interface name.
     */
    private val webAppApis = mutableListOf<LifecycleListener>()
    /**
     * Copy-on-write, so a listener can add or remove listeners while onPause or onResume is
     * iterating over them.
     */
    private val webViewLifecycleListenerList: MutableList<PauseResumeListener> = CopyOnWriteArrayList<PauseResumeListener>()
    private var webAppLoadListener: WebAppLoadListener? = null
    private var apiAppearCallback: WebAppApiAppearCallback? = null
    private var apiScrollToTopCallback: WebAppApiScrollToTopCallback? = null
    private var uiDelegate: WebAppUiDelegate? = null
    private var isDestroyed = false
    /**
     * Reset in onWebPageStarted and set by a load error. onWebPageFinished reads it to decide
     * whether to report success.
     */
    private var isPageLoadError = false
    /**
     * Login state at the last check. onResume compares it with the current state to decide whether
     * cookies need syncing.
     */
    private var wasUserLogin: Boolean
    /**
     * The Looper of the thread that built the view. callback and load run directly only on this
     * thread.
     */
    private var mWebViewThread: Looper? = Looper.myLooper()
    /**
     * Null when the building thread has no Looper. It is also cleared in destroy, after which
     * posts are dropped.
     */
    private var mWebViewHandler: Handler? = Looper.myLooper()?.let { Handler(it) }
    private var onVisibilityChangeBean: JsBridgeBean? = null
    /**
     * Null means no pending value. Otherwise it holds the latest visibility seen before the JS
     * bridge bean arrived, so it can be replayed later.
     */
    private var onVisibilityChangeRecord: Boolean? = false
    private var isVisible: Boolean = true
    /**
     * Created at declaration so the init block can read it. A config passed to the three-argument
     * constructor replaces it only after init has finished.
     */
    var webAppConfig: WebAppConfig = ConfigProvider.createWebAppConfig()
        private set
    private val mChromeClient: WebChromeClient
    /**
     * Written by FullscreenChromeClient when a custom view is shown or hidden. canGoBack and
     * goBack read it.
     */
    internal var isVideoFullscreen = false
    /**
     * Pending file-chooser callbacks and params, shared with FullscreenChromeClient and answered
     * from onActivityResult.
     */
    internal var uploadMessage: ValueCallback<Uri>? = null
    internal var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    internal var fileChooserParams: WebChromeClient.FileChooserParams? = null

    companion object {
        const val DEFAULT_JAVASCRIPT_INTERFACE_NAME = "WebView"
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, webAppConfig: WebAppConfig?) : super(context, attrs) {
        // 构造过程使用默认配置，结束后再替换为传入的配置
        this.webAppConfig = webAppConfig ?: ConfigProvider.createWebAppConfig()
    }

    private fun isUserLogin(): Boolean {
        return webAppConfig.userDelegate.isLogin()
    }

    /**
     * Runs before any constructor body, so every setting here comes from the default webAppConfig.
     */
    init {
        CookieSyncManager.createInstance(context)
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setBuiltInZoomControls(false)
            databaseEnabled = true
            // 阻止全局加大文字尺寸
            textZoom = 100
            domStorageEnabled = true
            setAppCachePath(context.cacheDir.absolutePath)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                allowFileAccess = true
            }
            setAppCacheEnabled(true)
            // Appends the app name and version to the stock agent, for example "<stock UA>
            // MyApp/1.2.0".
            userAgentString = String.format("%s %s/%s", settings.userAgentString, webAppConfig.uaDelegate.appName(), webAppConfig.uaDelegate.appVersion())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance()
                    .setAcceptThirdPartyCookies(this, true)
        }
        if (Build.VERSION.SDK_INT >= 17) {
            settings.mediaPlaybackRequiresUserGesture = false
        }

        // Runs after the defaults above, so a config hook can override any of them.
        webAppConfig.webSettingsConfig?.configure(this)

        // Fullscreen video needs an Activity whose content root can hold the custom view. Other
        // contexts get a plain WebChromeClient.
        if (this.context is Activity) {
            @Suppress("LeakingThis")
            mChromeClient = FullscreenChromeClient(this.context as Activity, this)
        } else {
            mChromeClient = WebChromeClient()
        }
        @Suppress("LeakingThis")
        webChromeClient = mChromeClient
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onWebPageStarted()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                onWebPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                val uri = if (url == null) null else Uri.parse(url)
                if (uri == null || uri.scheme.isNullOrBlank() || uri.host.isNullOrBlank() || SchemeUtils.isHttpScheme(uri.scheme)) {
                    return onOverrideUrlLoading(view, url)
                }
                // url is non-null here, because uri was parsed from it.
                val result = webAppConfig.routerDelegate.open(activity, UrlParamUtils.addQueryParam(listOf(url!!), "_kf", getKeyFrom()))
                if (result) {
                    return true
                }
                return onOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // In debug mode the request continues despite the certificate error. Otherwise the
                // default handling applies.
                if (webAppConfig.appConfigDelegate.isDebugMode()) {
                    handler.proceed()
                } else {
                    super.onReceivedSslError(view, handler, error)
                }
            }

            override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
                if (url?.startsWith(LOCAL_IMAGE_RESOURCE_PREFIX) == true
                        && (url.lowercase().endsWith(".jpg") || url.lowercase().endsWith(".jpeg") || url.lowercase().endsWith(".png"))) {
                    val imagePath = url.substring(LOCAL_IMAGE_RESOURCE_PREFIX.length)
                    try {
                        // 这里把image_path通过urldecode解码后就是图片的存储地址
                        val imgLocalPath = URLDecoder.decode(imagePath, "UTF-8")
                        val f = File(imgLocalPath)
                        val fi = FileInputStream(f)
                        return WebResourceResponse("image/*", "base64", fi)
                    } catch (e: Exception) {
                        // On a decode or file-open failure the request falls through to the
                        // delegate and then to the default handling.
                        DebugLogger.logException(BaseWebAppActivity::class.java, e)
                        // 这里捕获解码或读取文件失败的异常
                    }
                }
                url?.also {
                    // The config delegate is asked only after the local-image path did not return
                    // a response.
                    val resp = webAppConfig.webViewRequestDelegate.shouldInterceptRequest(this@BaseWebApp, it)
                    if (resp != null) return resp
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                onPageReceiveError(view, errorCode, description, failingUrl)
            }
        }

        // Downloads are not handled in the WebView. The URL is passed to an external opener.
        setDownloadListener { url, _, _, _, _ ->
            ExternalUrlOpener.openUrl(webAppConfig.toastDelegate, activity, url)
        }

        if (webAppConfig.appConfigDelegate.isDebugMode()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // APIs are registered last so they see a fully configured view. Login state is then
        // recorded as the baseline for onResume.
        registerWebAppApi()
        wasUserLogin = isUserLogin()
    }

    override val webView get() = this

    /**
     * Requires the view's context to be an Activity, otherwise the cast throws.
     */
    override val activity: Activity get() = context as Activity

    private fun doCallback(script: String) {
        // evaluateJavascript is used from API 22 on. Older versions pass the script to loadUrl.
        if (Build.VERSION.SDK_INT >= 22) {
            evaluateJavascript(script, null)
        } else {
            loadUrl(script)
        }
    }

    private fun getKeyFrom(): String? {
        return if (url.isNullOrBlank().not()) {
            try {
                return Uri.parse(url).getQueryParameter("_kf")
            } catch (e: Throwable) {
                null
            }
        } else null
    }

    @TargetApi(21)
    internal fun onChooseFile(): Boolean {
        // createIntent needs the params saved by onShowFileChooser. With no intent, the pending
        // callback is dropped and false tells WebView no chooser opened.
        val intent = fileChooserParams?.createIntent()
        if (intent == null) {
            uploadMessageAboveL = null
            return false
        }
        return try {
            // The request code must match the one checked in onActivityResult.
            activity.startActivityForResult(intent, 10000)
            true
        } catch (e: ActivityNotFoundException) {
            uploadMessageAboveL = null
            false
        }
    }

    private fun onPageReceiveError(
            view: WebView,
            errorCode: Int,
            description: String?,
            failingUrl: String?
    ) {
        // The error is logged even for unsupported schemes, which are not counted as load
        // failures.
        uploadErrorLog(view, errorCode, description, failingUrl)
        // 不支持的scheme不视为页面加载失败
        if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
            return
        }
        isPageLoadError = true
        // Posting delays the listener call until after this WebViewClient callback returns.
        post {
            webAppLoadListener?.onStateChanged(errorCode)
        }
    }

    private fun onWebPageFinished(view: WebView?, url: String?) {
        // Success is reported only if no error arrived since the last page start. onLoadFinished
        // fires either way.
        if (!isPageLoadError) {
            webAppLoadListener?.onLoadSuccess()
        }
        webAppLoadListener?.onLoadFinished()
    }

    private fun onWebPageStarted() {
        this.isPageLoadError = false
        webAppLoadListener?.onLoadStart()
    }

    private fun uploadErrorLog(
            view: WebView,
            errorCode: Int,
            description: String?,
            failingUrl: String?
    ) {
        // Network state is captured at the moment of failure, alongside the WebView error code and
        // text.
        val params = mapOf(
                "isNetworkAvailable" to NetworkUtils.isConnected(view.context).toString(),
                "isWifiAvailable" to NetworkUtils.isWifi(view.context).toString(),
                "networkDesc" to NetworkUtils.getNetworkType(view.context),
                "errorCode" to errorCode.toString(),
                "description" to (description ?: "")
        )
        var p: MutableMap<String, String> = params.toMutableMap()
        var e: MalformedURLException? = null
        // If either URL is malformed or null, the page and failing-URL fields are left out and the
        // exception goes with the log.
        try {
            val url = URL(this.url)
            val failUrl = URL(failingUrl ?: "")
            p.putAll(
                    mapOf(
                            "pageUrl.host" to url.host,
                            "pageUrl.path" to url.path,
                            "pageUrl.query" to url.query,
                            "failingUrl.host" to failUrl.host,
                            "failingUrl.path" to failUrl.path,
                            "failingUrl.query" to failUrl.query
                    )
            )
        } catch (e1: MalformedURLException) {
            e = e1
        }
        ErrorLogger.logger.logError("WebView加载异常", p, e)
    }

    open fun addWebViewLifecycleListener(webViewLifecycleListener: PauseResumeListener) {
        // Adding the same listener twice has no effect, so each one gets a single pause or resume
        // call.
        if (webViewLifecycleListenerList.contains(webViewLifecycleListener).not()) {
            webViewLifecycleListenerList.add(webViewLifecycleListener)
        }
    }

    open fun removeWebViewLifecycleListener(webViewLifecycleListener: PauseResumeListener) {
        webViewLifecycleListenerList.remove(webViewLifecycleListener)
    }

    /**
     * Calls made after destroy are ignored. Calls from other threads are posted to the view's
     * Looper.
     */
    override fun callback(callback: String) {
        if (isDestroyed.not()) {
            if (checkThread()) {
                doCallback(callback)
            } else {
                mWebViewHandler?.post {
                    doCallback(callback)
                }
            }
        }
    }

    override fun canGoBack(): Boolean {
        // Reporting true lets the host call goBack, which leaves fullscreen or hides the state
        // view before it navigates the history.
        if (isVideoFullscreen) {
            return true
        }
        if (uiDelegate?.isStateShown() == true) {
            return true
        }
        return super.canGoBack()
    }

    override fun destroy() {
        // The flag and handler are cleared after super.destroy, so later callback and load calls
        // are dropped.
        super.destroy()
        isDestroyed = true
        mWebViewHandler?.removeCallbacksAndMessages(null)
        mWebViewHandler = null
    }

    override fun goBack() {
        // Leaving fullscreen uses up the back press, and history is not touched.
        if (isVideoFullscreen) {
            mChromeClient.onHideCustomView()
            return
        }
        if (uiDelegate?.isStateShown() == true) {
            uiDelegate?.hideStateView()
        } else {
            super.goBack()
        }
    }

    /**
     * The same thread rule as callback: direct on the view's Looper, posted otherwise, ignored
     * after destroy.
     */
    open fun load(url: String) {
        if (isDestroyed.not()) {
            if (checkThread()) {
                loadUrl(url)
            } else {
                mWebViewHandler?.post {
                    loadUrl(url)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every API sees every result before the file-chooser request is handled.
        webAppApis.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == 10000) {
                // Parses the chooser result into URIs for the page, then clears the callback so it
                // is answered only once.
                uploadMessageAboveL?.run {
                    onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                    uploadMessageAboveL = null
                }
                return
            }
        }
    }

    override fun onPause() {
        super.onPause()
        webViewLifecycleListenerList.forEach {
            it.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, if the user logged in on another screen (false before, true now), the
        // cookies are re-synced before listeners resume.
        if (wasUserLogin != isUserLogin()) {
            webAppConfig.cookieDelegate.syncCookies()
        }
        wasUserLogin = isUserLogin()
        webViewLifecycleListenerList.forEach {
            it.onResume()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun onVisibilityChanged(isVisible: Boolean) {
        // Before the bean exists, only the latest value is stored. setOnVisibilityChangeBean
        // replays it.
        if (onVisibilityChangeBean == null) {
            onVisibilityChangeRecord = isVisible
            return
        } else {
            onVisibilityChangeRecord = null
        }
        // The event fires only on a change. isVisible starts as true, so a replayed true sends
        // nothing.
        if (this.isVisible != isVisible) {
            this.isVisible = isVisible
            if (isVisible) {
                onVisibilityChangeBean?.trigger(this, null, OnVisibilityChangedData(isVisible))
            } else {
                // Hidden events are not sent while the Activity is finishing.
                if (activity.isFinishing.not()) {
                    onVisibilityChangeBean?.trigger(this, null, OnVisibilityChangedData(isVisible))
                }
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun register(webAppApi: LifecycleListener) {
        // JsApiHandler APIs are exposed under their own name. All others share the default name,
        // so a later one replaces an earlier one on the JavaScript side.
        webAppApis.add(webAppApi)
        if (webAppApi is JsApiHandler) {
            addJavascriptInterface(webAppApi.resolveData(), webAppApi.name)
        } else {
            addJavascriptInterface(webAppApi, DEFAULT_JAVASCRIPT_INTERFACE_NAME)
        }
        webAppApi.onRegister()
    }

    override fun setOnVisibilityChangeBean(onVisibilityChangeBean: JsBridgeBean) {
        // Setting the bean replays any visibility recorded while it was missing.
        this.onVisibilityChangeBean = onVisibilityChangeBean
        this.onVisibilityChangeRecord?.run {
            onVisibilityChanged(this)
        }
    }

    /**
     * 通过name删除
     */
    open fun unregister(webAppApi: LifecycleListener) {
        // Removes every API exposed under the same name. For example, unregistering one plain API
        // also drops every other plain API, since they all use "WebView".
        val name = if (webAppApi is JsApiHandler) {
            webAppApi.name
        } else {
            DEFAULT_JAVASCRIPT_INTERFACE_NAME
        }
        removeJavascriptInterface(name)
        webAppApi.onUnregister()
        webAppApis.removeAll {
            val itName = if (it is JsApiHandler) {
                it.name
            } else {
                DEFAULT_JAVASCRIPT_INTERFACE_NAME
            }
            itName == name
        }
    }

    /**
     * False when the building thread had no Looper, since null never matches here.
     */
    private fun checkThread(): Boolean {
        return mWebViewThread?.equals(Looper.myLooper()) ?: false
    }

    /**
     * Returning false lets the WebView load the URL itself.
     */
    private fun onOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    private fun registerWebAppApi() {
        // The config decides which APIs exist. Each is attached through register.
        webAppConfig.webAppApiConfig?.register(this)
    }

    open fun getWebAppLoadDelegate() = webAppLoadListener

    open fun setWebAppApiAppearCallback(apiAppearCallback: WebAppApiAppearCallback) {
        this.apiAppearCallback = apiAppearCallback
    }

    open fun setWebAppApiScrollToTopCallback(apiScrollToTopCallback: WebAppApiScrollToTopCallback) {
        this.apiScrollToTopCallback = apiScrollToTopCallback
    }

    open fun setWebAppLoadListener(loadListener: WebAppLoadListener) {
        this.webAppLoadListener = loadListener
    }

    override var webAppUiDelegate: WebAppUiDelegate?
        get() = uiDelegate
        set(value) {
            uiDelegate = value
        }

    /**
     * Forwards native appear and scroll-to-top events to the callbacks set by the setters above.
     */
    fun triggerAppearCallback() {
        apiAppearCallback?.onAppear()
    }

    fun triggerScrollToTopCallback() {
        apiScrollToTopCallback?.onScrollToTop()
    }

    /**
     * Swaps the WebView for the video's custom view in the Activity's content root and switches
     * the screen between fullscreen landscape and normal portrait. It also routes file-chooser
     * requests through the owning BaseWebApp.
     */
    class FullscreenChromeClient constructor(private val activity: Activity, private val app: BaseWebApp) : WebChromeClient() {

        /**
         * Set in onShowCustomView. onHideCustomView needs them, which holds because goBack hides
         * only while isVideoFullscreen is set.
         */
        lateinit var callback: CustomViewCallback
        lateinit var customView: View
        override fun getDefaultVideoPoster(): Bitmap {
            // Falls back to a 10x10 alpha bitmap when the platform gives no poster, so the
            // non-null return type holds.
            return super.getDefaultVideoPoster() ?: Bitmap.createBitmap(10, 10, Bitmap.Config.ALPHA_8)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            (activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup).removeView(customView)
            app.visibility = View.VISIBLE
            callback.onCustomViewHidden()
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            app.isVideoFullscreen = false
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            super.onShowCustomView(view, callback)
            (activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup).addView(view)
            app.visibility = View.GONE
            this.callback = callback
            customView = view
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            app.isVideoFullscreen = true
        }

        // For Android 5.0+
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            // An earlier pending callback is answered with null before the new one replaces it.
            app.uploadMessageAboveL?.onReceiveValue(null)
            app.uploadMessageAboveL = filePathCallback
            app.fileChooserParams = fileChooserParams
            return app.onChooseFile()
        }

        override fun openFileChooser(callback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            // Same replacement rule for the single-URI callback used by the older chooser entry
            // point.
            app.uploadMessage?.onReceiveValue(null)
            app.uploadMessage = callback
            if (app.uploadMessage != null) {
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.type = acceptType
                try {
                    activity.startActivityForResult(i, 10000)
                } catch (e: Exception) {
                    // 针对一些情况下打不开具体文件选择
                    // 所有类型类型都可以
                    try {
                        // If no picker accepts the given type, the chooser is retried for any
                        // type. A second failure is ignored.
                        i.type = "*/*"
                        activity.startActivityForResult(i, 10000)
                    } catch (e: Exception) {
                        // ignore
                    }

                }
            }

        }
    }
}
