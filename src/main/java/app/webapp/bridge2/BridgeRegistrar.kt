package app.webapp.bridge2

import app.jsbridge.WebAppBridge

/**
 * register hands over the WebAppBridge; nothing is returned to the caller.
 */
interface BridgeRegistrar {
    fun register(webApp: WebAppBridge)
}
