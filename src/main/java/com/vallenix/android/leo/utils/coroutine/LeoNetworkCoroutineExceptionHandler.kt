/*
 * Coroutine exception handler that passes each uncaught exception to ExceptionToastHandler, then
 * reports it to onException with a reason chosen by connectivity.
 */
package com.vallenix.android.leo.utils.coroutine

import android.content.Context
import com.vallenix.android.leo.utils.InternalUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LeoNetworkCoroutineExceptionHandler(
    private val mContext: Context,
    private val isAllowToast: Boolean = true,
    private val handleHttpException: Boolean = false,
    private val onException: (e: Throwable, reason: LeoFailedReason) -> Unit = { _, _ -> }
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    // handleHttpException becomes isAllowHttpErrorToast, so by default only 418, 429 and 519 get
    // HTTP toasts.
    private val exceptionHandler =
        ExceptionToastHandler(mContext, ExceptionHandlerConfig(isAllowToast, handleHttpException))

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exceptionHandler.handle(exception)
        // Connectivity is read after the toast, so an HTTP error seen while offline is reported as
        // NET_ERROR.
        if (InternalUtils.isNetworkConnected(mContext)) {
            reportFailure(LeoFailedReason.SERVER_ERROR, exception)
        } else {
            reportFailure(LeoFailedReason.NET_ERROR, exception)
        }
    }

    private fun reportFailure(reason: LeoFailedReason, e: Throwable) {
        onException(e, reason)
    }
}
