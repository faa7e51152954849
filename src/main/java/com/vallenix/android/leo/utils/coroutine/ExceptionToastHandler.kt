/*
 * Logs a failed request and shows a toast chosen from it: HTTP errors are matched by status code,
 * and any other exception by whether the device is online. The stack captured at construction
 * replaces the logged wrapper's trace. The log therefore shows where the handler was built, with
 * the real failure as its cause.
 */
package com.vallenix.android.leo.utils.coroutine

import android.content.Context
import app.res2.StringResourceIds
import com.vallenix.android.leo.utils.InternalUtils
import com.vallenix.android.leo.utils.TipStringIds as ToastStringIds
import com.vallenix.android.leo.utils.getErrorMessage
import com.vallenix.android.leo.utils.ext.stackTraceToString
import com.bramenia.android.cm.log.LOG
import retrofit2.HttpException

class ExceptionToastHandler(
    private val mContext: Context,
    private val config: ExceptionHandlerConfig
) {
    /**
     * 创建时记录的调用堆栈
     */
    private var stackTrace: Array<StackTraceElement>? = Thread.currentThread().stackTrace

    fun handle(exception: Throwable) {
        // 为了保存堆栈
        val e = RuntimeException("CommonExceptionHandler", exception)
        if (stackTrace != null) {
            e.stackTrace = stackTrace!!
        }
        LOG.logError(TAG, "net.e=" + e.stackTraceToString())
        var code = 0
        // HTTP failures also log the code, the message and the request's URL and method; the
        // null-safe chain logs null when no raw response is attached.
        if (exception is HttpException) {
            code = exception.code()
            LOG.logError(TAG, "HttpException.code=$code")
            LOG.logError(TAG, "HttpException.msg=${exception.message()}")
            val url = exception.response()?.raw()?.request()?.url()
            LOG.logError(TAG, "HttpException.url=$url")
            val method = exception.response()?.raw()?.request()?.method()
            LOG.logError(TAG, "HttpException.method=$method")
            when (code) {
                // 418 and 519 both show the text that getErrorMessage returns when given the
                // maintenance string.
                418 -> {
                    InternalUtils.toast(
                        mContext,
                        config.isAllowToast,
                        exception.getErrorMessage(
                            InternalUtils.getString(mContext, ToastStringIds.server_maintain)
                        )
                    )
                }

                // 429 uses a fixed string resource, not the server's message.
                429 -> {
                    InternalUtils.toast(
                        mContext,
                        config.isAllowToast,
                        InternalUtils.getString(mContext, StringResourceIds.error_popup_photo_error)
                    )
                }

                519 -> {
                    InternalUtils.toast(
                        mContext,
                        config.isAllowToast,
                        exception.getErrorMessage(
                            InternalUtils.getString(mContext, ToastStringIds.server_maintain)
                        )
                    )
                }

                else -> {
                    // Other codes toast only when isAllowHttpErrorToast is set. For example, a 500
                    // from a handler built with LeoNetworkCoroutineExceptionHandler's default
                    // handleHttpException=false shows nothing.
                    if (config.isAllowHttpErrorToast) {
                        InternalUtils.showToastRes(mContext, config.isAllowToast, ToastStringIds.tip_server_error)
                    }
                }
            }
        } else {
            // Non-HTTP failures are classed by current connectivity, not by exception type.
            if (InternalUtils.isNetworkConnected(mContext)) {
                InternalUtils.showToastRes(mContext, config.isAllowToast, ToastStringIds.tip_server_error)
            } else {
                InternalUtils.showToastRes(mContext, config.isAllowToast, ToastStringIds.tip_no_net)
            }
        }
    }

    companion object {
        private const val TAG = "leo-debug"
    }
}
