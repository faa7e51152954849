/*
 * Every public entry point ends in one of the two logError overloads. Each overload always writes
 * to logcat and then forwards to the reporter, if one has been set. The many aliases differ only
 * in name. Until setLogger is called, reports and device ids reach no reporter.
 */
package db

import android.util.Log

/**
 * Logs handled errors and passes them to the [ErrorReporter] set with [setLogger]; without one
 * they only reach logcat.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    /**
     * Volatile, so a reporter set on one thread is seen by logging calls on others. Each setLogger
     * replaces the previous reporter.
     */
    @Volatile
    private var reporter: ErrorReporter? = null

    @JvmField
    val instance: ErrorLogger = this

    val logger: ErrorLogger
        get() = this

    @JvmStatic
    fun getInstance(): ErrorLogger = this

    @JvmStatic
    fun setLogger(errorReporter: ErrorReporter) {
        reporter = errorReporter
    }

    @JvmStatic
    fun setDeviceId(deviceId: String) {
        // Call after setLogger: a device id given while no reporter is set is dropped, not kept
        // for later.
        reporter?.setDeviceId(deviceId)
    }

    /** Reports [message] with its extras (values as text) and the cause, if any. */
    @JvmStatic
    fun logError(message: String, extras: Map<String, Any?>, e: Throwable?) {
        Log.e(TAG, "$message $extras", e)
        // Values are turned into text before forwarding: {id=3, page=null} is passed on as "3" and
        // "null".
        reporter?.reportMessage(message, extras.mapValues { it.value.toString() }, e)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        Log.e(TAG, e.message, e)
        reporter?.reportException(e)
    }

    @JvmStatic
    fun logException(e: Throwable) = logError(e)

    @JvmStatic
    fun report(e: Throwable) = logError(e)

    @JvmStatic
    fun report(message: String, extras: Map<String, Any?>, e: Throwable?) = logError(message, extras, e)

    @JvmStatic
    fun reportWithTag(tag: String, extras: Map<String, Any?>, e: Throwable?) = logError(tag, extras, e)

    @JvmStatic
    fun reportError(tag: String, extras: Map<String, Any?>, e: Throwable?) = logError(tag, extras, e)

    @JvmStatic
    fun upload(tag: String, extras: Map<String, Any?>, e: Throwable?) = logError(tag, extras, e)

    @JvmStatic
    fun log(message: String, extras: Map<String, Any?>, e: Throwable?) = logError(message, extras, e)

    @JvmStatic
    fun log(e: Throwable) = logError(e)

    @JvmStatic
    fun error(message: String, extras: Map<String, Any?>, e: Throwable?) = logError(message, extras, e)
}
