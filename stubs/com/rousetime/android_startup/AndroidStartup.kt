// A stand-in for the android-startup library (com.rousetime.android_startup), because it is not served.
package com.rousetime.android_startup

import android.content.Context

/**
 * One step of the start chain. [create] runs on the main thread when [callCreateOnMainThread] is true,
 * else on a worker; a worker step with [waitOnMainThread] true is waited for by [StartupManager.await].
 * A step runs only after every step named by [dependencies] has finished.
 */
abstract class AndroidStartup<T> {

    abstract fun create(context: Context): T?

    abstract fun callCreateOnMainThread(): Boolean

    abstract fun waitOnMainThread(): Boolean

    open fun dependencies(): List<Class<out AndroidStartup<*>>>? = null
}
