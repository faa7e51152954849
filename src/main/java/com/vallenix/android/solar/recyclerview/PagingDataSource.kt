/*
 * Exposes a paged list and its empty-state status as observable LiveData.
 */
package com.vallenix.android.solar.recyclerview

import androidx.lifecycle.LiveData

interface PagingDataSource<T> {
    fun getEmptyState(): LiveData<EmptyState>
    fun getDataList(): LiveData<List<T>>
}
