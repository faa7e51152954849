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
