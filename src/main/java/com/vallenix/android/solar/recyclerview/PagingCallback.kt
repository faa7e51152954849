/*
 * Listener for paging progress: loading started, loaded with a has-more flag, or failed.
 */
package com.vallenix.android.solar.recyclerview

interface PagingCallback {
    fun onLoading()
    fun onLoaded(hasMore: Boolean)
    fun onError(exception: Throwable)

}
