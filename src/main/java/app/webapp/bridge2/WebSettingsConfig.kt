package app.webapp.bridge2

import app.jsbridge.WebAppBridge

/**
 * configure receives the WebAppBridge and returns nothing to the caller.
 */
interface WebSettingsConfig {
    fun configure(webApp: WebAppBridge)
}
