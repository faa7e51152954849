/*
 * Toast flags for ExceptionToastHandler; isAllowHttpErrorToast gates its generic HTTP-error toast.
 */
package com.vallenix.android.leo.utils.coroutine

data class ExceptionHandlerConfig(
    val isAllowToast: Boolean = true,
    val isAllowHttpErrorToast: Boolean = true
)
