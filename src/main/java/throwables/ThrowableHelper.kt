/*
 * Puts Throwable suppression and randomness behind open methods that subclasses can override. The
 * suppression methods are looked up once by reflection and stay null when the runtime's Throwable
 * lacks them. In that case addSuppressedSafely does nothing.
 */
package throwables

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableHelper {

    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java
            }

        @JvmField
        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newRandom(): Random = Random.Default
}
