package com.vallenix.android.leo.utils.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow helpers of the search screens' view models. Each catches a failure upstream (reported as
 * [catchError] reports it) and runs the caller's handler in place of ending the coroutine; the
 * caller still collects the returned flow.
 */
fun <T> pageFlow(
    flow: Flow<T>,
    onError: suspend FlowCollector<T>.(Throwable) -> Unit,
): Flow<T> = flow.catchError(onError)

/** [pageFlow] as an extension: `request.onEach { … }.collectSafely { onError() }.collect()`. */
fun <T> Flow<T>.collectSafely(
    onError: suspend FlowCollector<T>.(Throwable) -> Unit,
): Flow<T> = catchError(onError)

/** Runs [onComplete] when the flow ends in a failure, which it catches. */
fun <T> Flow<T>.launchCollect(
    onComplete: suspend FlowCollector<T>.(Throwable) -> Unit,
): Flow<T> = catchError(onComplete)
