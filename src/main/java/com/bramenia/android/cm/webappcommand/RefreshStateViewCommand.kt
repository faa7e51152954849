/*
 * Switches the page's state view to the numeric "state" parameter and passes the "trigger" string
 * to the UI delegate.
 */
package com.bramenia.android.cm.webappcommand

import com.bramenia.android.vgo.webappinterface.WebAppStateViewState
import app.jsbridge.WebAppBridge

/**
 * 根据传入的状态刷新页面
 */
class RefreshStateViewCommand: WebAppCommand {

    override fun name() = "CheckMath_RefreshStateView"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val state = params?.get("state") as? String
        // A missing or non-numeric state becomes -1; nothing happens unless getOrNull returns a
        // state and the bridge has a UI delegate.
        WebAppStateViewState.getOrNull(state?.toIntOrNull() ?: -1)?.let { state ->
            val trigger = params?.get("trigger") as? String
            webApp.webAppUiDelegate?.showState(state, trigger)
        }
    }
}
