/*
 * Owns the CommonWebViewInterface table that maps bridge bean classes to callbacks for one
 * WebAppBridge. Construction fills the table through BridgeRegistry, and resolveData exposes it
 * under the name CommonWebView.
 */
package app.webapp.bridge

import app.jsbridge.JsApiHandler
import app.jsbridge.WebAppBridge
import app.lifecycle.LifecycleListener
import com.bramenia.android.common.webview.CommonWebViewInterface
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.common.webview.base.JsBridgeCallback

/**
 * 注册 CommonWebView 的 JsBridge 接口
 */
class CommonWebAppApi(private val webApp: WebAppBridge) : LifecycleListener, JsApiHandler {

    lateinit var commonWebViewInterface: CommonWebViewInterface

    init {
        initBridge()
    }

    override val name: String
        get() = "CommonWebView"

    override fun onStart() {}
    override fun onStop() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Any?) {}

    override fun resolveData(): Any {
        return commonWebViewInterface
    }

    // 初始化 Bridge (CommonWebView)
    fun initBridge() {
        // The lateinit field must be set before registerAll, since every registerHandler call
        // writes into it.
        commonWebViewInterface = CommonWebViewInterface(webApp)
        BridgeRegistry.registerAll(webApp, this)
    }

    /**
     * The cast is unchecked because of type erasure, so each callback must be registered only
     * under its own bean class.
     */
    fun registerHandler(key: Class<out JsBridgeBean>, value: JsBridgeCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        commonWebViewInterface[key] = value as JsBridgeCallback<JsBridgeBean>
    }
}
