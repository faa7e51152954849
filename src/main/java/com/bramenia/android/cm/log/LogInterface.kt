/*
 * Module API implemented elsewhere; LOG resolves it through ServiceLocator and sends it every tag,
 * message and error.
 */
package com.bramenia.android.cm.log

import service.ModuleApi

interface LogInterface : ModuleApi {

    /**
     * 打印异常日志
     */
    fun logError(tag: Any, message: Any?, error: Throwable?)

    /**
     * 打印一般日志
     */
    fun logInfo(tag: Any, message: Any?, error: Throwable?)

    /**
     * 打印调试日志
     */
    fun logDebug(tag: Any, message: Any?, error: Throwable?)
}
