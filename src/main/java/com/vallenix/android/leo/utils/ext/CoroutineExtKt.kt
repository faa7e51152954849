/*
 * Thin wrappers that launch requests through CoroutineScopeHelper.launchRequest or attach
 * exception handling to flows. Every launch variant ends in launchWithContext, or in the page
 * helper's own launchRequest, and most of them only fill in the application context from
 * AppContextHolder and default flags. The flow variants all end in catchFlow, which hands a
 * failure to ExceptionToastHandler before running the caller's action. No state is kept between
 * calls.
 */
@file:JvmName("CoroutineExtKt")

package com.vallenix.android.leo.utils.ext

import android.content.Context
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.coroutine.CoroutinePageHelper
import com.vallenix.android.leo.utils.coroutine.CoroutineScopeHelper
import com.vallenix.android.leo.utils.coroutine.ExceptionHandlerConfig
import com.vallenix.android.leo.utils.coroutine.ExceptionToastHandler
import com.vallenix.android.solar.recyclerview.EmptyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Each call wraps the receiver in a new CoroutineScopeHelper, so nothing carries over between
 * launches.
 */
@Suppress("unused")
fun <T> CoroutineScope.launchWithContext(
    context: Context,
    isAllowToast: Boolean = true,
    handleHttpException: Boolean = false,
    init: CoroutineScopeHelper.LaunchCallbacks<T>.() -> Unit,
): Job = CoroutineScopeHelper<T>(this).launchRequest(context, isAllowToast, handleHttpException, init)


/**
 * Builds the same helper as createPageHelper. The only difference is that T is bounded to
 * List<Any>.
 */
@Suppress("unused")
fun <T : List<Any>> CoroutineScope.createListPageHelper(
    pageState: MutableLiveData<EmptyState>,
    canShowState: Boolean? = null
): CoroutinePageHelper<T> {
    return CoroutinePageHelper(this, pageState, canShowState)
}

@Suppress("unused")
fun <T> CoroutineScope.createPageHelper(
    pageState: MutableLiveData<EmptyState>,
    canShowState: Boolean? = null
): CoroutinePageHelper<T> {
    return CoroutinePageHelper(this, pageState, canShowState)
}

/**
 * catch only intercepts exceptions thrown upstream of this operator, not ones thrown by the
 * downstream collector.
 */
@Suppress("unused")
fun <T> Flow<T>.catchFlow(
    context: Context,
    config: ExceptionHandlerConfig = ExceptionHandlerConfig(),
    action: suspend FlowCollector<T>.(Throwable) -> Unit
) = catch { cause: Throwable ->
    ExceptionToastHandler(context, config).handle(cause)
    // Runs after ExceptionToastHandler has handled the cause, so action can still emit a fallback
    // value into the flow.
    action(cause)
}

@Suppress("unused")
fun <T> Flow<T>.catchFlowInApp(
    config: ExceptionHandlerConfig = ExceptionHandlerConfig(),
    action: suspend FlowCollector<T>.(Throwable) -> Unit,
) = catchFlow(AppContextHolder.getInstance(), config, action)

/**
 * Launches through the page helper itself rather than a new CoroutineScopeHelper, using the
 * application context.
 */
@Suppress("unused")
fun <T> CoroutinePageHelper<T>.launchPageHelper(
    isAllowToast: Boolean = true,
    handleHttpException: Boolean = false,
    init: CoroutineScopeHelper.LaunchCallbacks<T>.() -> Unit,
) = launchRequest(AppContextHolder.getInstance(), isAllowToast, handleHttpException, init)

/**
 * Differs from launchInApp only in that isAllowToast defaults to true. Both discard the Job that
 * launchWithContext returns.
 */
@Suppress("unused")
fun <T> CoroutineScope.launchInAppScope(
    isAllowToast: Boolean = true,
    handleHttpException: Boolean = false,
    init: CoroutineScopeHelper.LaunchCallbacks<T>.() -> Unit,
) {
    launchWithContext(AppContextHolder.getInstance(), isAllowToast, handleHttpException, init)
}

@Suppress("unused")
fun <T> CoroutineScope.launchInApp(
    isAllowToast: Boolean = false,
    handleHttpException: Boolean = false,
    init: CoroutineScopeHelper.LaunchCallbacks<T>.() -> Unit,
) {
    launchWithContext(AppContextHolder.getInstance(), isAllowToast, handleHttpException, init)
}

/** [launchWithContext] with the app context and toasts on unless told otherwise. */
fun <T> CoroutineScope.rxLaunch(
    context: Context = AppContextHolder.getInstance(),
    isAllowToast: Boolean = true,
    handleHttpException: Boolean = false,
    init: CoroutineScopeHelper.LaunchCallbacks<T>.() -> Unit,
): Job = launchWithContext(context, isAllowToast, handleHttpException, init)

/** [rxLaunch] without error toasts. */
fun <T> CoroutineScope.rxLaunchWithOutToast(
    init: CoroutineScopeHelper.LaunchCallbacks<T>.() -> Unit,
): Job = launchWithContext(AppContextHolder.getInstance(), false, false, init)

/** [catchFlow] with the default handler config. */
fun <T> Flow<T>.catchInApp(
    context: Context,
    action: suspend FlowCollector<T>.(Throwable) -> Unit
) = catchFlow(context, ExceptionHandlerConfig(), action)

/** [catchFlowInApp] with the default handler config. */
fun <T> Flow<T>.catchError(
    action: suspend FlowCollector<T>.(Throwable) -> Unit
) = catchFlowInApp(ExceptionHandlerConfig(), action)
