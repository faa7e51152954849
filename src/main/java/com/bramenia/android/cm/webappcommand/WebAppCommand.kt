/*
 * Declares the contract each command implements: a name, which CommandRegistry uses to keep
 * commands unique, and a handler that receives the bridge and the parsed params.
 */
package com.bramenia.android.cm.webappcommand

import app.jsbridge.WebAppBridge

/**
 * WebApp 指令：每个功能实现为一个 WebAppCommand，以 name() 区分
 */
interface WebAppCommand {

    fun name(): String

    fun handle(webApp: WebAppBridge, params: Map<String, Any?>?)

    /**
     * 获取通知码
     */
    fun getTrigger(params : Map<String, Any?>?): String? {
        // A trigger that is absent or not a string gives null.
        return params?.get("trigger") as? String
    }}

/** The trigger of a command's params, as WebAppCommand.getTrigger reads it. */
fun Map<String, Any?>?.getTrigger(): String? = this?.get("trigger") as? String
