package app.webapp.bridge2

import app.jsbridge.WebAppBridge

/**
 * onInit receives the WebAppBridge and returns nothing to the caller.
 */
interface WebSettingsConfig {
    fun onInit(bridge: WebAppBridge)
}
