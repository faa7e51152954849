/*
 * Extends BaseJsBridge with what a web-app page needs: its WebView and Activity, an optional UI
 * delegate, registration of lifecycle listeners, and a way to send string data back.
 */
package app.jsbridge

import android.app.Activity
import android.webkit.WebView
import com.bramenia.android.common.webview.base.BaseJsBridge
import com.bramenia.android.common.webview.base.JsBridgeBean
import com.bramenia.android.vgo.webappinterface.WebAppUiDelegate
import app.lifecycle.LifecycleListener

interface WebAppBridge : BaseJsBridge {

    fun register(listener: LifecycleListener)
    fun callback(data: String)
    var webAppUiDelegate: WebAppUiDelegate?
    val webView: WebView
    val activity: Activity
    fun setOnVisibilityChangeBean(bean: JsBridgeBean)
}
