/*
 * Logs a web page event through FrogManager2, using "url" as the event name and copying each
 * "params" entry onto a new logger as an extra.
 */
package com.bramenia.android.cm.webappcommand

import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import app.jsbridge.WebAppBridge

/**
 * 添加打点
 */
class AddFrogCommand: WebAppCommand {

    override fun name() = "CheckMath_addFrog"

    override fun handle(webApp: WebAppBridge, params: Map<String, Any?>?) {
        // Any failure, such as a non-String key, is swallowed and the page gets no reply.
        runCatching {
            val event = params?.get("url") as? String
            val eventParams = params?.get("params") as? Map<*, *>
            FrogManager2.delegate.createLogger().also { pb ->
                eventParams?.forEach { p ->
                    pb.extra(p.key as String, p.value)
                }
            }.log(event)
        }
    }
}
