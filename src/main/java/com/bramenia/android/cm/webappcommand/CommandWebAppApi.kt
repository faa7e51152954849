/*
 * Receives calls from web pages over a JavaScript bridge, decodes each into a command name and
 * parameters, and runs the matching WebAppCommand on the main thread. Commands that implement
 * WebAppCommandMarker run only when WebAppSecurity verifies the web app. Other commands run
 * directly. Rejections and unknown names are reported back to the page with the call's trigger
 * value. Exceptions are logged, not thrown.
 */
package com.bramenia.android.cm.webappcommand

import android.webkit.JavascriptInterface
import app.jsbridge.WebAppBridge
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.vallenix.android.solarlegacy.common.util.runOnMain
import com.bramenia.android.leo.cm.basewebapp.JsBridgeCodec
import com.bramenia.android.leo.cm.basewebapp.secure.WebAppSecurity
import db.ErrorLogger
import app.webview.reportError
import app.webview.reportSuccess

class CommandWebAppApi(
    private val webApp: WebAppBridge,
    var commandList: List<WebAppCommand>
) {
    private val verifyFailCode = 400

    @JavascriptInterface
    fun callNative(base64: String) {
        // Declared outside the try so the error log can still name the call if a later step
        // throws.
        var callName = ""
        try {
            val map = JsBridgeCodec.instance.decodeArguments(base64)
            if (map != null) {
                val name = map["name"] as? String
                callName = name ?: ""
                val params = map["params"] as? Map<String, Any?>

                // JavascriptInterface methods run on a background thread, so the command is posted
                // to the main thread. Exceptions thrown there are caught by executeCommand, not by
                // this try.
                runOnMain { executeCommand(name, params) }
            }
        } catch (e: Exception) {
            ErrorLogger.instance.log("callNativeError", mapOf("callName" to callName), e)
        }
    }

    fun executeCommand(name: String?, params: Map<String, Any?>?) {
        try {
            // The first command with a matching name wins, so later duplicates in the list never
            // run.
            val command = commandList.find { it.name() == name }
            if (command != null) {
                if (command is WebAppCommandMarker) {
                    if (WebAppSecurity.isVerified(webApp)) {
                        command.handle(webApp, params)
                    } else { // 校验失败，不允许执行
                        val trigger = params?.get("trigger") as? String
                        // The page gets code 400 on its trigger, while the verification extras and
                        // the command name go to the event log.
                        webApp.reportError(trigger, verifyFailCode)
                        val extras = WebAppSecurity.verifyExtras(webApp)
                        val logger = FrogManager2.delegate.createLogger()
                        if (extras != null) {
                            for (extra in extras) {
                                logger.extra(extra.key, extra.value)
                            }
                        }
                        logger.extra("command_name", command.name())
                            .logEvent("webCommand/verifyFail")

                    }
                } else {
                    command.handle(webApp, params)
                }
            } else {
                val trigger = params?.get("trigger") as? String
                // A null name produces the message "null command not found".
                webApp.reportError(trigger, "$name command not found")
            }

        } catch (e: Exception) {
            ErrorLogger.instance.log("WebAppCommandManagerError", emptyMap(), e)
        }
    }

}
