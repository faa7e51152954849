/*
 * Exposes the standard library's coroutine suspension marker as a plain top-level property.
 */
package coroutines

val coroutineSuspended: Any
    get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
