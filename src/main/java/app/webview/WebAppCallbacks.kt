package app.webview

import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import app.jsbridge.WebAppBridge

/**
 * A null name is sent as an empty string; only the error slot is filled.
 */
fun WebAppBridge.reportError(name: String?, error: Any) {
    this.callback(JsBridgeCodec.buildCallbackScript(name.orEmpty(), error, null))
}

fun WebAppBridge.reportSuccess(name: String?, data: Any?) {
    this.callback(JsBridgeCodec.buildCallbackScript(name.orEmpty(), null, data))
}

/**
 * The success answer above under the names the search and wrong-book pages' callers use: each sends
 * [data] to the page's callback named [trigger].
 */
object WebAppCallbacks {
    @JvmStatic
    fun send(webApp: WebAppBridge, trigger: String?, data: Any?) = webApp.reportSuccess(trigger, data)

    @JvmStatic
    fun sendResult(webApp: WebAppBridge, trigger: String?, data: Any?) = webApp.reportSuccess(trigger, data)

    @JvmStatic
    fun notifyWebApp(webApp: WebAppBridge, trigger: String?, data: Any?) = webApp.reportSuccess(trigger, data)

    @JvmStatic
    fun invokeCallback(webApp: WebAppBridge, trigger: String?, data: Any?) = webApp.reportSuccess(trigger, data)

    @JvmStatic
    fun onSearchResult(webApp: WebAppBridge, trigger: String?, data: Any?) = webApp.reportSuccess(trigger, data)
}
