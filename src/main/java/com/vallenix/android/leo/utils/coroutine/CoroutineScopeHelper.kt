/*
 * Runs a suspend request in the given scope and sends its outcome to builder-set callbacks. The
 * result goes to onSuccess. Any uncaught exception goes through
 * LeoNetworkCoroutineExceptionHandler, which toasts and then calls onFailure.
 */
package com.vallenix.android.leo.utils.coroutine

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoroutineScopeHelper<T>(private val coroutineScope: CoroutineScope) {

    fun launchRequest(
        context: Context,
        isAllowToast: Boolean,
        handleHttpException: Boolean,
        init: LaunchCallbacks<T>.() -> Unit
    ): Job {
        val callbacks = LaunchCallbacks<T>().also(init)
        // Forwards only the Throwable to onFailure and ignores the LeoFailedReason passed
        // alongside it.
        val handler = LeoNetworkCoroutineExceptionHandler(
            context,
            isAllowToast,
            handleHttpException
        ) { e, _ ->
            callbacks.onFailure?.invoke(e)
        }

        return coroutineScope.launch(handler) {
            // A missing request block makes this read of the lateinit throw, and that reaches
            // onFailure, as an exception from onSuccess does; cancellation never reaches it.
            val results = callbacks.onRequest()
            callbacks.onSuccess?.invoke(results)
        }
    }

    class LaunchCallbacks<R> {
        lateinit var onRequest: suspend () -> R
        var onSuccess: ((result: R) -> Unit)? = null
        var onFailure: ((Throwable) -> Unit)? = null

        /** Builder forms of the three assignments above: request { }, onSuccess { }, onFailure { }. */
        fun request(block: suspend () -> R) { onRequest = block }
        fun onSuccess(block: (result: R) -> Unit) { onSuccess = block }
        fun onFailure(block: (Throwable) -> Unit) { onFailure = block }
    }
}
