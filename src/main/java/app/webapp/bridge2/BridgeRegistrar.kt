package app.webapp.bridge2

import app.jsbridge.WebAppBridge

/**
 * onAttached hands over the WebAppBridge; nothing is returned to the caller.
 */
interface BridgeRegistrar {
    fun onAttached(bridge: WebAppBridge)
}
