package com.vallenix.android.solar.recyclerview

import androidx.lifecycle.LifecycleOwner

/**
 * What bindViewModel's builder sets up: the data source's list and empty state are observed for as
 * long as the owner lives and handed to the given callbacks.
 */
class ListBinder<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val dataSource: PagingDataSource<T>,
) {
    /** Every list the source emits goes to [action]. */
    fun onDataLoaded(action: (List<T>) -> Unit) {
        dataSource.getDataList().observe(lifecycleOwner) { action(it) }
    }

    /** Loading, success (empty or not) and error states drive [callback], e.g. a state view. */
    fun bindStateView(callback: PagingCallback) {
        dataSource.getEmptyState().observe(lifecycleOwner) { state ->
            when (state) {
                EmptyState.Loading -> callback.onLoading()
                is EmptyState.Success -> callback.onLoaded(state.isEmpty)
                is EmptyState.Error -> callback.onError(state.exception)
            }
        }
    }
}
