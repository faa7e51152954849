/*
 * Relays events both ways over LiveEventBus. Construction subscribes to one channel and forwards
 * each event into the page's window.onNativeEventCallback; handle posts page events onto the
 * separate receiveFromWebEvent channel for native listeners.
 */
package com.bramenia.android.cm.webappcommand

import androidx.fragment.app.FragmentActivity
import app.jsbridge.WebAppBridge
import com.jeremyliao.liveeventbus.LiveEventBus

class SendEventToNativeCommand(webApp: WebAppBridge) : WebAppCommand {

    init {
        (webApp.webView.context as? FragmentActivity)?.let {
            LiveEventBus.get(
                "checkmath_webview_send_to_web_event",
                WebAppEvent::class.java
            ).observe(it) { event ->
                webApp.callback("javascript:window.onNativeEventCallback('${event.eventName}','${event.eventParams}')")
            }
        }
    }

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        val eventName = args?.get("eventName") as? String
        val eventParams = args?.get("eventParams") as? String
        // A missing eventName drops the call with no callback; missing eventParams become an empty
        // string.
        if (eventName != null) {
            LiveEventBus.get<WebAppEvent>("receiveFromWebEvent").post(WebAppEvent(eventName, eventParams ?: ""))
        }
    }

    override fun name(): String = "CheckMath_SendEventToNative"
}
