/*
 * Runs the callable once on a shared executor as soon as the object is constructed, and get blocks
 * until it finishes. The latch is released in a finally block, so get also returns when the
 * callable throws, giving null then.
 */
package app.runtime

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

import v3.TaskExecutors

class DeferredValue<T>(callable: Callable<T>) {
    private val latch = CountDownLatch(1)

    private var value: T? = null

    init {
        TaskExecutors.getExecutor().execute(
            FutureTask<Unit>(
                Callable {
                    try {
                        value = callable.call()
                    } finally {
                        latch.countDown()
                    }
                    null
                },
            ),
        )
    }

    fun get(): T? {
        awaitLatch()
        return value
    }

    /**
     * An interrupt ends the wait and is swallowed, so get can return null early.
     */
    private fun awaitLatch() {
        try {
            latch.await()
        } catch (_: InterruptedException) {
        }
    }
}
