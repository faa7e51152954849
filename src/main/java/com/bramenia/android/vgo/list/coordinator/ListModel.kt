/*
 * A paged item source that the helper reads; removeItem does nothing unless overridden.
 */
package com.bramenia.android.vgo.list.coordinator

import com.bramenia.android.vgo.list.coordinator.utils.CacheModel

interface ListModel<T> : CacheModel {
    suspend fun loadMore()
    fun hasMore(): Boolean
    fun getItems(): List<T>
    fun removeItem(position: Int) {}
}
