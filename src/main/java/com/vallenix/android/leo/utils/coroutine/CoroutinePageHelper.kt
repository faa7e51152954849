/*
 * Wraps CoroutineScopeHelper so that a request also drives a page's EmptyState LiveData: each of
 * the caller's callbacks is wrapped to write Loading, Success or Error before that callback runs.
 */
package com.vallenix.android.leo.utils.coroutine

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.vallenix.android.solar.recyclerview.EmptyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CoroutinePageHelper<T>(
    private val coroutineScope: CoroutineScope,
    private val pageState: MutableLiveData<EmptyState>,
    private var canShowState: Boolean?
) {
    private val scopeHelper by lazy { CoroutineScopeHelper<T>(coroutineScope) }

    fun launchRequest(
        context: Context,
        isAllowToast: Boolean,
        handleHttpException: Boolean,
        init: CoroutineScopeHelper.LaunchCallbacks<T>.() -> Unit
    ): Job {
        val callbacks = CoroutineScopeHelper.LaunchCallbacks<T>().also(init)
        return scopeHelper.launchRequest(context, isAllowToast, handleHttpException) {
            onRequest = {
                if (canShowState != false) {
                    pageState.value = EmptyState.Loading
                }
                callbacks.onRequest()
            }
            // Written whatever canShowState holds: emptyList() gives Success(true), while
            // listOf(1) or a non-list result gives Success(false).
            onSuccess = { results ->
                if (results is List<*> && results.isEmpty()) {
                    pageState.value = EmptyState.Success(true)
                } else {
                    pageState.value = EmptyState.Success(false)
                }
                callbacks.onSuccess?.invoke(results)
            }
            // Also reached when the caller's onSuccess throws, so Error can replace a Success
            // already written.
            onFailure = { e ->
                if (canShowState != false) {
                    pageState.value = EmptyState.Error(e)
                }
                callbacks.onFailure?.invoke(e)
            }
        }
    }
}
