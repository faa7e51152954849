/*
 * Static entry points, callable from Java through @JvmStatic, that forward error, debug and info
 * logs to a LogInterface implementation obtained from ServiceLocator. The two-argument overloads
 * pass null for the missing message or error, so each level ends in one three-argument call.
 */
package com.bramenia.android.cm.log

import kotlin.jvm.JvmStatic
import service.locator.ServiceLocator

object LOG {

    /**
     * The service lookup is deferred until the first log call rather than done when the object
     * loads; Kotlin's default synchronized lazy performs it once even with concurrent callers.
     */
    private val logInterfaceLazy = lazy {
        ServiceLocator.getService(LogInterface::class.java)
    }

    @JvmStatic
    fun logError(tag: Any, message: Any?) {
        logError(tag, message, null)
    }

    @JvmStatic
    fun logError(tag: Any, message: Any?, error: Throwable?) {
        logInterface.logError(tag, message, error)
    }

    @JvmStatic
    fun logError(tag: Any, error: Throwable?) {
        logError(tag, null, error)
    }

    @JvmStatic
    fun logDebug(tag: Any, message: Any?) {
        logDebug(tag, message, null)
    }

    @JvmStatic
    fun logDebug(tag: Any, message: Any?, error: Throwable?) {
        logInterface.logDebug(tag, message, error)
    }

    @JvmStatic
    fun logDebug(tag: Any, error: Throwable?) {
        logDebug(tag, null, error)
    }

    @JvmStatic
    fun logInfo(tag: Any, message: Any?) {
        logInfo(tag, message, null)
    }

    @JvmStatic
    fun logInfo(tag: Any, message: Any?, error: Throwable?) {
        logInterface.logInfo(tag, message, error)
    }

    @JvmStatic
    fun logInfo(tag: Any, error: Throwable?) {
        logInfo(tag, null, error)
    }

    /**
     * Every log call reads through this getter, so the first call triggers the lookup.
     */
    private val logInterface
        get() = logInterfaceLazy.value
}
