/*
 * Opens the "url" parameter with UrlOpener, passing null through when it is absent or not a
 * string; no reply is sent.
 */
package com.bramenia.android.cm.webappcommand

import util.UrlOpener
import app.jsbridge.WebAppBridge

/**
 * 打开浏览器
 *
 */
class OpenBrowserCommand: WebAppCommand {

    override fun name() = "CheckMath_OpenBrowser"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        val url = params?.get("url") as? String
        UrlOpener.openUrl(webApp.activity, url)
    }
}
