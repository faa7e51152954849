/*
 * Hosts a web view that loads the intro page and exposes this object to the page's scripts,
 * bridging math rendering between native data and the page. setMathData marks the controller busy,
 * then either asks the page to render now or, if the document is not ready yet, schedules a
 * reload. onWebDocumentReady sets the ready flag and renders if data is waiting. The page pulls
 * data through getMathData and reports completion through onRenderFinished, which logs the render
 * time. reset returns to idle and cancels pending posts.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import app.codec.JsonMapDecoder
import app.viewutil.disableLayerOnKnownDevices
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.BaseWepAppFixed
import com.vallenix.android.leo.imgsearch.sdk.utils.H5UrlProvider
import com.vallenix.android.solarlegacy.common.util.MainHandler
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.bramenia.android.vgo.webappinterface.WebAppLoadListener

class MathJSWebViewController(context: Context) : JsonMapDecoder() {
    internal val webView: BaseWepAppFixed = LayoutInflater.from(context)
            .inflate(LayoutIdRes.imgsearch_web_view, null) as BaseWepAppFixed
    @Volatile
    private var mathData: MathJSData? = null
    // 网页文档是否已ready；未ready时设置数据会在延迟后重新加载页面
    @Volatile
    private var documentReady: Boolean = false
    /**
     * Starts true and is cleared only by setMathData; while idle, sendTrigger ignores page
     * requests and canRender refuses.
     */
    private var idle = true
    /**
     * Captured in setMathData and handed to renderMath, so the logged duration also covers any
     * wait for the document to become ready.
     */
    private var renderStartTime = 0L
    private var loadListener: WebAppLoadListener? = null
    /**
     * Replaced by each renderMath call; the default no-op makes onRenderFinished harmless before
     * any render was requested.
     */
    private var renderCallback: () -> Unit = {}
    private var handler = Handler(Looper.getMainLooper())

    init {
        webView.disableLayerOnKnownDevices()
        // Registered before loadUrl so the first loaded page can already see the interface.
        webView.addJavascriptInterface(this, getInterfaceName())
        webView.setWebAppLoadListener(object : WebAppLoadListener {
            override fun onLoadStart() {
                loadListener?.onLoadStart()
            }

            override fun onLoadSuccess() {
                loadListener?.onLoadSuccess()
            }

            override fun onLoadFinished() {
                loadListener?.onLoadFinished()
            }

            override fun onStateChanged(newState: Int) {
                loadListener?.onStateChanged(newState)
            }

        })
        webView.loadUrl(H5UrlProvider.introUrl)
    }

    fun getInterfaceName(): String {
        return "MathJSInterfaceWebView"
    }

    /**
     * Falls back to an empty map so the callback script always carries a payload.
     */
    val params: Any
        get() = mathData?.params ?: emptyMap<String, Any>()

    val view: View
        get() = webView

    /**
     * Reads the callback name from the page's "trigger" argument and answers it with params; if
     * the argument is absent nothing is sent, and any failure is swallowed.
     */
    private fun sendTrigger(dataMap: Map<String, Any?>) {
        if (idle) {
            return
        }
        try {
            JsBridgeCodec.instance.getArgumentValue<String>(dataMap, "trigger")?.let {
                webView.callback(JsBridgeCodec.instance.buildCallbackScript(it, null, params))
            }
        } catch (_: Exception) {
        }
    }

    private fun canRender(): Boolean {
        return !idle && mathData != null
    }

    @JavascriptInterface
    fun addFrog(base64: String) {
        try {
            // An undecodable payload becomes an empty map, so the lookups below yield null instead
            // of throwing.
            val dataMap = decodeToMap(base64) ?: mapOf()
            val eventStart = JsBridgeCodec.instance.getArgumentValue<String>(dataMap, "url")
            val addInfo = JsBridgeCodec.instance.getArgumentValue<Map<String, Any?>>(dataMap, "params")
            val logger = ImgSearchSdk.getInstance().createFrogLogger()
            addInfo?.forEach { (key: String, value: Any?) -> logger.extra(key, value) }
            logger.log(eventStart)
        } catch (_: Exception) {
        }
    }

    @JavascriptInterface
    fun getMathData(base64: String) {
        val dataMap = decodeToMap(base64) ?: mapOf()
        // JavaScript interface calls arrive off the main thread, so handling moves to the main
        // thread, where idle and the web view are used.
        MainHandler.post { sendTrigger(dataMap) }
    }

    fun destroy() {
        // Cancels a pending delayed reload so it cannot run against the destroyed web view.
        reset()
        documentReady = false
        webView.destroy()
    }

    fun setMathData(data: MathJSData?) {
        // Cleared even for null data; canRender still stays false until mathData is non-null.
        idle = false
        this.mathData = data
        renderStartTime = System.currentTimeMillis()
        if (documentReady) {
            renderMath(renderStartTime)
        } else {
            reloadIfNotReady()
        }
    }

    private fun reloadIfNotReady() {
        // One check per setMathData call: for example, a call at t=0 whose page is still not ready
        // at t=500 ms triggers a single reload.
        handler.postDelayed({
            if (!documentReady) {
                webView.reload()
            }
        }, 500)
    }

    @JavascriptInterface
    fun onWebDocumentReady(base64: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            documentReady = true
            if (canRender()) {
                renderMath(renderStartTime)
            }
        } else {
            // Cancels the pending reload, and any other queued work on this handler, before
            // handling the ready signal.
            handler.removeCallbacksAndMessages(null)
            handler.post {
                documentReady = true
                if (canRender()) {
                    renderMath(renderStartTime)
                }
            }
        }
    }

    @JavascriptInterface
    fun onRenderFinished(base64: String) {
        try {
            renderCallback()
        } catch (_: Exception) {
        }
    }

    fun renderMath(startTime: Long) {
        if (canRender()) {
            renderCallback = {
                if (canRender()) {
                    val duration = System.currentTimeMillis() - startTime
                    // For example, 2300 ms is logged, but durations of 100000 ms or more are
                    // dropped.
                    if (duration < 100000) {
                        ImgSearchSdk.getInstance().createFrogLogger()
                            .extra("duration", duration)
                            .extra("classIdx", mathData?.classIdx)
                            .extra("styleType", mathData?.styleType)
                            .logTime("latex", "render")
                    }

                }
            }

            webView.callback("javascript:window.renderMath()")
        }
    }

    fun resetMath() {
        reset()
        webView.callback("javascript:window.resetMath()")
    }

    fun reset() {
        mathData = null
        idle = true
        loadListener = null
        // Drops a scheduled reload or a queued ready-signal handler left from the previous render.
        handler.removeCallbacksAndMessages(null)
    }
}
