/*
 * Receives what ErrorLogger forwards: the device id, messages with text extras and an optional
 * cause, and bare exceptions.
 */
package db

/** Where [ErrorLogger] sends what it is given (the app sets its crash reporter). */
interface ErrorReporter {
    fun setDeviceId(deviceId: String)

    fun reportMessage(message: String, extras: Map<String, String>, e: Throwable?)

    fun reportException(e: Throwable)
}
