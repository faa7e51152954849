// A stand-in for the android-startup library (com.rousetime.android_startup), because it is not served.
package com.rousetime.android_startup.model

/** How much the startup manager logs: nothing, errors only, or every step. */
enum class LoggerLevel { NONE, ERROR, DEBUG }
