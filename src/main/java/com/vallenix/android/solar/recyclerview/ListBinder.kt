/*
 * Both bindings observe LiveData with the owner, so updates stop once the owner is destroyed.
 */
package com.vallenix.android.solar.recyclerview

import androidx.lifecycle.LifecycleOwner

/**
 * Binds a list screen to its [PagingDataSource] for as long as [lifecycleOwner] lives: each new
 * data list goes to the data action, and the load state goes to a [PagingCallback] (the state view).
 */
class ListBinder<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val dataSource: PagingDataSource<T>,
) {
    /** Runs [action] with every list the data source publishes. */
    fun bindData(action: (List<T>) -> Unit) {
        // Every published list reaches action, including the one already held when the binding is
        // made.
        dataSource.getDataList().observe(lifecycleOwner) { action(it) }
    }

    /** Shows loading, loaded (empty or not) and error states through [callback]. */
    fun bindStateView(callback: PagingCallback) {
        // Every emitted state reaches exactly one callback; a Success with an empty list still
        // goes to onLoaded, with true.
        dataSource.getEmptyState().observe(lifecycleOwner) {
            when (it) {
                EmptyState.Loading -> callback.onLoading()
                is EmptyState.Error -> callback.onError(it.exception)
                is EmptyState.Success -> callback.onLoaded(it.isEmpty)
            }
        }
    }
}
