/*
 * Adapts a name and a lambda into a WebAppCommand; handle passes this command, the bridge and the
 * args straight to the lambda.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge

/**
 * 函数类型的[WebAppCommand]辅助类，用于简化调用
 */
class FunctionCommand(
    val commandName: String,
    val executor: Function3<WebAppCommand, WebAppBridge, Map<String, Any?>?, Unit>
) : WebAppCommand {

    override fun handle(webApp: WebAppBridge, args: Map<String, Any?>?) {
        executor.invoke(this, webApp, args)
    }

    override fun name(): String = commandName
}
