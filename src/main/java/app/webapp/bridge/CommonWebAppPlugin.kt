/*
 * Plugs the common bridge into a web app by registering a fresh CommonWebAppApi bound to it.
 */
package app.webapp.bridge

import app.jsbridge.WebAppBridge
import app.webapp.bridge2.BridgeRegistrar

/**
 * 注册 CommonWebView 的 JsBridge 接口
 */
class CommonWebAppPlugin : BridgeRegistrar {
    override fun register(webApp: WebAppBridge) {
        webApp.register(CommonWebAppApi(webApp))
    }
}
